/*
 * Builder collects a message, two button texts and View.OnClickListeners, and create turns them
 * into a card: the message, a check box, a line and a button row with the negative button on the
 * left. The dialog does not store the box's state. A caller learns it only through the
 * OnCheckedCallback and must keep the last value it received to act on it when a button is
 * pressed. Each create call returns a new dialog with the updateDialog style.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * Confirmation dialog with a check box ("also clear all data on the gateway") under the message,
 * built through Builder. Every change of the box is handed to the callback given to create(); the
 * buttons only run their listeners.
 */
public class CheckBoxDialog extends Dialog {

    public CheckBoxDialog(Context context) {
        super(context);
    }

    /**
     * create uses this constructor with R.style.updateDialog.
     */
    public CheckBoxDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Called once per toggle with the new state; true means ticked.
     */
    public interface OnCheckedCallback {
        void callback(boolean isChecked);
    }

    /**
     * Only stores settings; no view exists until create runs.
     */
    public static class Builder {
        private Context context;
        private String content;
        private String positiveButtonText;
        private String negativeButtonText;
        private View.OnClickListener positiveButtonClickListener;
        private View.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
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

        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The box starts unticked.
         */
        public CheckBoxDialog create(final OnCheckedCallback callback) {
            CheckBoxDialog dialog = new CheckBoxDialog(context, R.style.updateDialog);
            // Touches outside the card do not close it.
            dialog.setCanceledOnTouchOutside(false);
            LinearLayout card = DialogViews.card(context);
            card.addView(DialogViews.message(context, content));

            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(R.string.widget_checkbox_clear_data);
            checkBox.setTextColor(DialogViews.TEXT_COLOR);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The box is unticked before the listener is attached, so building the dialog triggers
            // no callback.
            checkBox.setChecked(false);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The callback must not be null, because it is called on the first toggle.
                    callback.callback(isChecked);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DialogViews.dp(context, 20);
            // 20 dp margins on the left, right and bottom; there is no top margin because the
            // message above already has 20 dp of padding.
            params.setMargins(margin, 0, margin, margin);
            card.addView(checkBox, params);

            TextView btnNegative = DialogViews.button(context, negativeButtonText, DialogViews.HINT_COLOR);
            // A null text hides the button, and buttonRow skips hidden buttons, so a single button
            // fills the whole row.
            btnNegative.setVisibility(negativeButtonText == null ? View.GONE : View.VISIBLE);
            // A null listener is accepted; the button then does nothing when tapped.
            btnNegative.setOnClickListener(negativeButtonClickListener);
            TextView btnPositive = DialogViews.button(context, positiveButtonText, DialogViews.mainColor(context));
            btnPositive.setVisibility(positiveButtonText == null ? View.GONE : View.VISIBLE);
            btnPositive.setOnClickListener(positiveButtonClickListener);
            card.addView(DialogViews.horizontalLine(context));
            // The negative button is passed first, so it sits on the left.
            card.addView(DialogViews.buttonRow(context, btnNegative, btnPositive));
            // The card asks for the full width of the window and only the height its content
            // needs.
            dialog.setContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
