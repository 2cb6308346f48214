package com.talvator.smart.widget.contact;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Height of the system status bar in pixels, or 0 when the platform does not define it.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
