/*
 * Static helpers that both time dialogs use to build one layout. They make a cancel/confirm bar,
 * cyclic wheels filled from two-digit number texts and plain separator labels. They also set the
 * window to sit at the screen bottom. Every call creates fresh views or params, and the class
 * holds no state.
 */
package com.talvator.smart.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.widget.wheelview.ArrayWheelAdapter;
import com.talvator.smart.widget.wheelview.WheelView;

/**
 * Parts of the bottom dialogs that pick times on wheels.
 */
class WheelPickerDialogs {

    /**
     * Only static helpers; no instances.
     */
    private WheelPickerDialogs() {
    }

    /**
     * "00", "01", ... for from to to (both included).
     */
    static String[] numbers(int from, int to) {
        // numbers(1, 24) gives 24 texts, "01" to "24"; a from greater than to + 1 would ask for a
        // negative length and throw NegativeArraySizeException.
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            int value = from + i;
            // Values below 10 get one leading zero: 7 becomes "07", 12 stays "12".
            values[i] = value < 10 ? "0" + value : String.valueOf(value);
        }
        return values;
    }

    static WheelView wheel(Context context, String[] values) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(5);
        // Cyclic, so scrolling past 23 comes back to 00, and setCurrentItem wraps out-of-range
        // indexes instead of clamping them.
        wheel.setCyclic(true);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, values));
        return wheel;
    }

    static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(DialogViews.TEXT_COLOR);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /**
     * Bar with cancel on the left and confirm on the right.
     */
    static LinearLayout bar(Context context, View.OnClickListener cancel, View.OnClickListener confirm) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DialogViews.dp(context, 15);
        TextView tvCancel = DialogViews.button(context, context.getString(R.string.cancel), DialogViews.HINT_COLOR);
        tvCancel.setPadding(padding, 0, padding, 0);
        tvCancel.setOnClickListener(cancel);
        TextView tvConfirm = DialogViews.button(context, context.getString(R.string.confirm), DialogViews.mainColor(context));
        tvConfirm.setPadding(padding, 0, padding, 0);
        tvConfirm.setOnClickListener(confirm);
        bar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width spacer with weight 1 takes all free width, pushing confirm to the right
        // edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    static LinearLayout.LayoutParams wheelParams() {
        // Width 0 with weight 1 splits the row's width equally among the wheels; a new object is
        // made for each view.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    /**
     * Full width at the bottom of the screen.
     */
    static void toBottom(Window window) {
        window.setGravity(Gravity.BOTTOM);
        // Clears the decor view's padding so the content reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
