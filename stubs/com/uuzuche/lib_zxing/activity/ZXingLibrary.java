/*
 * Stand-in for lib_zxing (com.uuzuche.lib_zxing), which no registry serves: keeps the display's
 * size and density, which CaptureFragment uses to size its scan frame.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {

    private static DisplayMetrics sMetrics;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        if (context == null) return;
        sMetrics = new DisplayMetrics();
        sMetrics.setTo(context.getResources().getDisplayMetrics());
    }

    /** The metrics from initDisplayOpinion, else the given context's. */
    static DisplayMetrics metrics(Context context) {
        return sMetrics != null ? sMetrics : context.getResources().getDisplayMetrics();
    }
}
