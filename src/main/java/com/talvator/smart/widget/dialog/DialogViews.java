/*
 * Static factory for the shared look of the package's dialogs: three fixed greys, the app's main
 * colour from R.color.custom_main, dp conversion, and builders for the card, title, message,
 * divider, button and button row. Each call makes new views, so no view is shared between dialogs.
 * Sizes given in dp are turned into pixels with the current display metrics.
 */
package com.talvator.smart.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * Builds the parts the dialogs of this package share (card, title, message, buttons) in code.
 */
class DialogViews {

    /**
     * Dark grey for titles, messages and main items.
     */
    static final int TEXT_COLOR = 0xFF333333;
    /**
     * Lighter grey for secondary text such as cancel and negative buttons.
     */
    static final int HINT_COLOR = 0xFF999999;
    /**
     * Used for dividers and for the 8 dp gaps above cancel buttons.
     */
    static final int LINE_COLOR = 0xFFE5E5E5;

    private DialogViews() {
    }

    /**
     * applyDimension multiplies by the screen density and the cast drops the fraction; for example
     * 20 dp at density 1.5 gives 30 px, and 48 dp at density 1.33 gives 63.84, which becomes 63.
     */
    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static int mainColor(Context context) {
        // ContextCompat reads the colour resource in a way that also works on older API levels.
        return ContextCompat.getColor(context, R.color.custom_main);
    }

    /**
     * White vertical panel with rounded corners.
     */
    static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 8 dp corners; the white fill is drawn inside the rounded shape.
        background.setCornerRadius(dp(context, 8));
        card.setBackground(background);
        return card;
    }

    static TextView title(Context context, CharSequence text) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextColor(TEXT_COLOR);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        int padding = dp(context, 16);
        // No bottom padding, because the view placed below adds its own spacing.
        title.setPadding(padding, padding, padding, 0);
        return title;
    }

    static TextView message(Context context, CharSequence text) {
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(TEXT_COLOR);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        int padding = dp(context, 20);
        message.setPadding(padding, padding, padding, padding);
        return message;
    }

    static View horizontalLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        // One pixel high, not one dp, so the line stays hairline-thin at any density. addView
        // without params uses these layout params.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    static TextView button(Context context, CharSequence text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        // Every button is at least 48 dp high.
        button.setMinHeight(dp(context, 48));
        return button;
    }

    /**
     * Puts the buttons side by side with equal widths and a line between; buttons that are GONE
     * take no room and get no line.
     */
    static LinearLayout buttonRow(Context context, TextView... buttons) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boolean first = true;
        for (TextView button : buttons) {
            // A hidden button takes no room and no divider.
            if (button.getVisibility() == View.GONE) {
                continue;
            }
            // A divider goes before each visible button except the first. For example, with the
            // negative button GONE and the positive one visible, the row holds one full-width
            // button and no line.
            if (!first) {
                View line = new View(context);
                line.setBackgroundColor(LINE_COLOR);
                row.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Zero width with weight 1 gives each visible button an equal share of the row.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            first = false;
        }
        return row;
    }
}
