/*
 * Converts dp or sp values to pixels using the display metrics of the SDK's global context; the
 * cast truncates, so 3 dp at density 1.5 yields 4, not 4.5.
 */
package com.talvator.smart.utils;

import android.util.TypedValue;

import com.talvator.smart.sdk.TalvaTorSdk;

public class DensityUtils {



    public static int dp2px(int dpValue){
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, TalvaTorSdk.getContext().getResources()
                .getDisplayMetrics());
    }

    public static int sp2px(int spValue){
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spValue, TalvaTorSdk.getContext().getResources()
                .getDisplayMetrics());
    }
}
