/*
 * Resizes the tab views inside a TabLayout and gives every tab the same fixed side margins.
 * setTabLayout sizes each tab to the measured width of its title text, and
 * setTabLayoutToWrapContent sets each tab to wrap its content. Both post their work to the
 * TabLayout and locate the strip that holds the tabs. They then rewrite each tab's padding and
 * layout params in place.
 */
package com.talvator.smart.widget;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adjusts the tab views of a TabLayout once they are laid out.
 */
public class TabLayoutUtils {

    /**
     * Space left and right of each tab, in dp.
     */
    private static final int TAB_MARGIN_DP = 10;

    private TabLayoutUtils() {
    }

    /**
     * Makes each tab as wide as its title, so the selected-tab indicator is only as wide as the
     * text.
     */
    public static void setTabLayout(final TabLayout tabLayout) {
        // Posting runs the resize later on the view's thread rather than during this call, so tabs
        // added after this call but before the runnable runs are included.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabStrip = getTabStrip(tabLayout);
                if (tabStrip == null) {
                    return;
                }
                int margin = dp2px(tabLayout, TAB_MARGIN_DP);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    // Padding is cleared so that the tab's width comes from the text width alone.
                    tabView.setPadding(0, 0, 0, 0);
                    TextView textView = findTextView(tabView);
                    // The width is the title's pixel length rounded up, so 87.3 px becomes 88. A
                    // tab without a visible TextView keeps its current width, which is 0 if it has
                    // not been laid out yet.
                    int width = textView == null ? tabView.getWidth()
                            : (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
                    // The cast holds because the strip is a LinearLayout, and its children carry
                    // LinearLayout params.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Lets each tab (custom tab views included) take the width of its own content instead of an
     * equal share.
     */
    public static void setTabLayoutToWrapContent(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabStrip = getTabStrip(tabLayout);
                if (tabStrip == null) {
                    return;
                }
                int margin = dp2px(tabLayout, TAB_MARGIN_DP);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Weight 0 stops the strip from sharing out its width among the tabs, which
                    // would override WRAP_CONTENT.
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * TabLayout holds its tab views in a single LinearLayout child.
     */
    private static LinearLayout getTabStrip(TabLayout tabLayout) {
        // Returns null instead of throwing when the first child is missing or is not a
        // LinearLayout; both callers then do nothing.
        if (tabLayout.getChildCount() > 0 && tabLayout.getChildAt(0) instanceof LinearLayout) {
            return (LinearLayout) tabLayout.getChildAt(0);
        }
        return null;
    }

    /**
     * Searches depth-first and returns the first TextView found. The view passed in is returned
     * whatever its visibility. A nested TextView is taken only if visible; otherwise the search
     * goes on with the next child.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null && textView.getVisibility() == View.VISIBLE) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Truncates to whole pixels: 10 dp at a density of 2.625 is 26.25, which yields 26.
     */
    private static int dp2px(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                view.getResources().getDisplayMetrics());
    }
}
