/*
 * Static helpers used by InputDialog and DeviceAddDialog: a styled text field, its margins and a
 * button row. The buttons turn View clicks into DialogInterface.OnClickListener calls by passing
 * the owning dialog and the standard button constant, so callers handle them like AlertDialog
 * buttons.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Parts shared by the dialogs with a text field and DialogInterface buttons.
 */
class DialogInputs {

    /**
     * Private, so no instance can be made; everything here is static.
     */
    private DialogInputs() {
    }

    /**
     * Single-line field holding text, with the cursor after it.
     */
    static EditText editText(Context context, String text) {
        EditText editText = new EditText(context);
        // Starts as a single line; InputDialog undoes this when it asks for more lines.
        editText.setSingleLine(true);
        editText.setTextColor(DialogViews.TEXT_COLOR);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable background = new GradientDrawable();
        // A light grey fill with 4 dp corners, plus 10 dp of padding on each side, sets the field
        // apart from the white card.
        background.setColor(0xFFF6F6F6);
        background.setCornerRadius(DialogViews.dp(context, 4));
        editText.setBackground(background);
        int padding = DialogViews.dp(context, 10);
        editText.setPadding(padding, padding, padding, padding);
        // A null text leaves the field empty with the cursor at the start.
        if (text != null) {
            editText.setText(text);
            // Moves the cursor to the end of the text, for example to index 4 for "Lamp", so
            // typing adds to the name.
            editText.setSelection(editText.getText().length());
        }
        return editText;
    }

    /**
     * 20 dp on all four sides; each call returns a new params object.
     */
    static LinearLayout.LayoutParams editTextParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DialogViews.dp(context, 20);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * Negative button left, positive right; a button without text is left out. A click hands the
     * dialog and DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE to the listener.
     */
    static LinearLayout buttons(Context context, final Dialog dialog,
                                String negativeText, final DialogInterface.OnClickListener negativeListener,
                                String positiveText, final DialogInterface.OnClickListener positiveListener) {
        TextView negative = DialogViews.button(context, negativeText, DialogViews.HINT_COLOR);
        negative.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);
        // With no listener, tapping the button does nothing and the dialog stays open.
        if (negativeListener != null) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is passed through so the listener can read its fields and dismiss
                    // it.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
        TextView positive = DialogViews.button(context, positiveText, DialogViews.mainColor(context));
        positive.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
        if (positiveListener != null) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
        // The negative button comes first, so it sits on the left; hidden buttons are skipped by
        // buttonRow.
        return DialogViews.buttonRow(context, negative, positive);
    }
}
