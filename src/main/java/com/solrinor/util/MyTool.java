/*
 * Reads the screen's width and height in pixels from the display metrics of the given context's
 * resources, fetching fresh metrics on every call.
 */
package com.solrinor.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers of the camera screens.
 */
public class MyTool {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getHight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
