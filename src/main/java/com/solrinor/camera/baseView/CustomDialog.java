package com.solrinor.camera.baseView;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog with the given theme whose content is the given layout; callers find its views through
 * getWindow().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        // The layout is set here, so views can be looked up through getWindow() right after
        // construction.
        setContentView(layout);
    }
}
