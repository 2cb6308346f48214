/*
 * Builder stores a title, a starting text, a line count and DialogInterface listeners. create
 * builds a card with the title, the field, a line and the DialogInputs button row, and keeps the
 * title view and the field on the dialog for the getters. Callers show the dialog and react in the
 * listeners, which receive this InputDialog as the DialogInterface.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvator.smart.R;

/**
 * Dialog with a title and one text field, built through Builder. The buttons hand the dialog to
 * their listeners, which read the text through getEditText() and close it themselves.
 */
public class InputDialog extends Dialog {

    /**
     * Set only by Builder.create; it stays null on a dialog made through a constructor directly.
     */
    private EditText editText;
    /**
     * Exposed so callers can change the title after create, for example to show a message about
     * the input.
     */
    private TextView titleTextView;

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public static class Builder {
        private Context context;
        private String title;
        private String editStr;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Lines the field shows: 1 is a single line, 0 lets it grow with the text (e.g. an
         * address).
         */
        private int lines = 1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param lines lines of the field; 0 lets it grow with the text
         */
        public Builder(Context context, int lines) {
            // Any value other than 1 turns on multi-line mode in create; 0 or a negative value
            // sets no line limit.
            this.context = context;
            this.lines = lines;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The string resource is looked up at once with the builder's context.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        /**
         * Text the field starts with.
         */
        public Builder setEditStr(String editStr) {
            this.editStr = editStr;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Looks up the resource and hands it to the String overload.
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(negativeButtonText), listener);
        }

        public InputDialog create() {
            final InputDialog dialog = new InputDialog(context, R.style.updateDialog);
            LinearLayout card = DialogViews.card(context);
            // A null title still adds the title row, with no text.
            dialog.titleTextView = DialogViews.title(context, title);
            card.addView(dialog.titleTextView);
            dialog.editText = DialogInputs.editText(context, editStr);
            if (lines != 1) {
                dialog.editText.setSingleLine(false);
                // Long text wraps onto new lines instead of scrolling sideways.
                dialog.editText.setHorizontallyScrolling(false);
                if (lines > 0) {
                    dialog.editText.setMaxLines(lines);
                }
            }
            // The field gets 20 dp margins on every side.
            card.addView(dialog.editText, DialogInputs.editTextParams(context));
            card.addView(DialogViews.horizontalLine(context));
            // The negative button sits on the left; a null text hides that button.
            card.addView(DialogInputs.buttons(context, dialog,
                    negativeButtonText, negativeButtonClickListener,
                    positiveButtonText, positiveButtonClickListener));
            dialog.setContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
