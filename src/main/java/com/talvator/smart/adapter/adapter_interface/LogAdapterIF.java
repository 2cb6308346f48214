/*
 * Callbacks that render a MessageBean into a given TextView, one for each of home, user and device
 * records.
 */
package com.talvator.smart.adapter.adapter_interface;

import android.widget.TextView;

import com.talvator.smart.bean.MessageBean;

/**
 * 记录统一显示接口回调
 */
public interface LogAdapterIF {

    void onHomeRecord(MessageBean msg, TextView textView);

    void onUserRecord(MessageBean msg, TextView textView);

    void onDeviceRecord(MessageBean msg, TextView textView);

}
