package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * A hint dialog: an optional title, a message and up to two buttons, built through Builder. The
 * buttons only run the listeners given; closing the dialog is left to them.
 */
public class CommonHintDialog extends Dialog {

    public CommonHintDialog(Context context) {
        super(context);
    }

    public CommonHintDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the texts and listeners; nothing is built until create() runs.
     */
    public static class Builder {
        private Context context;
        private String title;
        private boolean titleVisible = false;
        private String content;
        /**
         * An Integer, so that null can mean "not set" and the centred default stays.
         */
        private Integer contentGravity;
        private String positiveButtonText;
        private String negativeButtonText;
        private View.OnClickListener positiveButtonClickListener;
        private View.OnClickListener negativeButtonClickListener;

        /**
         * 0 gives the usual arrangement, negative button left and positive right.
         * R.layout.custom_dialog_right_ok puts the negative button on the right instead, as the
         * confirming one.
         */
        private int layoutId = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Whether the title is shown above the message.
         */
        public Builder setVisible(boolean visible) {
            this.titleVisible = visible;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * When this is not set the message is centred.
         */
        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * A null text leaves the button out.
         */
        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * A null text leaves the button out.
         */
        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings.
         */
        public CommonHintDialog create() {
            final CommonHintDialog dialog = new CommonHintDialog(context, R.style.updateDialog);
            // A touch outside does not close the dialog; only the button listeners or the back key
            // do.
            dialog.setCanceledOnTouchOutside(false);

            LinearLayout card = DialogViews.card(context);
            // The title needs both the visible flag and a non-null text.
            if (titleVisible && title != null) {
                card.addView(DialogViews.title(context, title));
            }
            TextView tvContent = DialogViews.message(context, content);
            if (contentGravity != null) {
                tvContent.setGravity(contentGravity);
            }
            card.addView(tvContent);

            // layoutId is only compared here, never inflated. The right-ok value swaps both
            // colours and order: the positive button becomes grey on the left, and the negative
            // takes the main colour on the right.
            boolean rightOk = layoutId == R.layout.custom_dialog_right_ok;
            TextView btnPositive = DialogViews.button(context, positiveButtonText,
                    rightOk ? DialogViews.HINT_COLOR : DialogViews.mainColor(context));
            TextView btnNegative = DialogViews.button(context, negativeButtonText,
                    rightOk ? DialogViews.mainColor(context) : DialogViews.HINT_COLOR);
            // These must be set before buttonRow below, which skips GONE buttons only when it
            // builds the row.
            btnPositive.setVisibility(positiveButtonText == null ? View.GONE : View.VISIBLE);
            btnNegative.setVisibility(negativeButtonText == null ? View.GONE : View.VISIBLE);
            // A button without a listener does nothing when tapped, and neither button closes the
            // dialog on its own.
            if (positiveButtonClickListener != null) {
                btnPositive.setOnClickListener(positiveButtonClickListener);
            }
            if (negativeButtonClickListener != null) {
                btnNegative.setOnClickListener(negativeButtonClickListener);
            }
            // With both texts null, neither the line nor the row is added, and the card ends at
            // the message.
            if (positiveButtonText != null || negativeButtonText != null) {
                card.addView(DialogViews.horizontalLine(context));
                card.addView(rightOk ? DialogViews.buttonRow(context, btnPositive, btnNegative)
                        : DialogViews.buttonRow(context, btnNegative, btnPositive));
            }
            dialog.setContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
