package com.talvator.smart.widget.contact;

import android.content.Context;

import com.talvator.smart.utils.NotchScreenUtil;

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
        // Delegates to NotchScreenUtil, so its result, including on notched screens, applies here.
        return NotchScreenUtil.getStatusBarHeight(context);
    }
}
