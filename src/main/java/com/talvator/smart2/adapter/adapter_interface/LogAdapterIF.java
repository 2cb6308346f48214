/*
 * Callback contract with three methods, each handing one MessageBean and the TextView it should be
 * shown in to the implementer.
 */
package com.talvator.smart2.adapter.adapter_interface;

import android.widget.TextView;

import com.talvator.smart.bean.MessageBean;

public interface LogAdapterIF {

    void onHomeRecord(MessageBean messageBean, TextView textView);

    void onUserRecord(MessageBean messageBean, TextView textView);

    void onDeviceRecord(MessageBean messageBean, TextView textView);
}
