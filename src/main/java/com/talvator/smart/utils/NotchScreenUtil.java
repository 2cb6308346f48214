package com.talvator.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Height at the top of the screen that content must leave free under a translucent status bar:
 * the status bar, or the display cutout (notch) where that is taller.
 */
public class NotchScreenUtil {

    public static int getNotchSize(Context context) {
        int size = getStatusBarHeight(context);
        // Cutout insets exist only from Android 9 (P), and only an Activity has a window to read
        // them from. Otherwise the status bar height is used alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            // Null while the decor view is not attached, for example during onCreate; the status
            // bar height stands then.
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    size = Math.max(size, cutout.getSafeInsetTop());
                }
            }
        }
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no status_bar_height dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
