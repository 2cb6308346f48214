/*
 * Drops clicks that arrive within one second of the last accepted click on the same listener
 * instance, and forwards accepted ones to onNoDoubleClick.
 */
package com.talvator.smart.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 添加一个防止快速点击的监听类
 */

public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater, so a click exactly 1000 ms after the last accepted one is
        // dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
