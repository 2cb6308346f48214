/*
 * Assembles the alarm card in code. It holds an optional inflated head view, the message in red at
 * 18sp and, when a button text is given, a divider and one button. Builder only collects values;
 * each create call builds new views from them into a new WarningDialog with the updateDialog
 * style.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * Alarm dialog: the layout given as its head, the warning text in red and one button, built
 * through Builder. It cannot be closed by touching outside; the button's listener closes it.
 */
public class WarningDialog extends Dialog {

    /**
     * Opaque red in ARGB, used only for the message text.
     */
    private static final int WARNING_COLOR = 0xFFFF4747;

    public WarningDialog(Context context) {
        super(context);
    }

    public WarningDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String content;
        private String positiveButtonText;
        private View.OnClickListener positiveButtonClickListener;
        /**
         * Layout shown above the text; 0 shows none.
         */
        private int layoutId = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public WarningDialog create() {
            // Each call makes a new dialog and new views from the builder's current values.
            WarningDialog dialog = new WarningDialog(context, R.style.updateDialog);
            dialog.setCanceledOnTouchOutside(false);
            LinearLayout card = DialogViews.card(context);
            if (layoutId != 0) {
                // Inflated against the card so its layout params are resolved for a LinearLayout,
                // then attached by addView rather than by inflate.
                card.addView(LayoutInflater.from(context).inflate(layoutId, card, false));
            }
            TextView tvContent = DialogViews.message(context, content);
            tvContent.setTextColor(WARNING_COLOR);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            card.addView(tvContent);
            // With no button text, no divider and no button are added; the back key, left
            // cancelable by Dialog's default, is then the user's only way out.
            if (positiveButtonText != null) {
                TextView btnPositive = DialogViews.button(context, positiveButtonText, DialogViews.mainColor(context));
                // The click reaches only the caller's listener; create adds no dismiss of its own.
                btnPositive.setOnClickListener(positiveButtonClickListener);
                card.addView(DialogViews.horizontalLine(context));
                card.addView(DialogViews.buttonRow(context, btnPositive));
            }
            // Full width, with the height of the card's content.
            dialog.setContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
