/*
 * Extends OnBaseCallback with a success hook that receives a list of DeviceHistory2 records.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart2.device.bean.DeviceHistory2;

import java.util.List;

public interface OnDeviceHistoryCallback2 extends OnBaseCallback {
    void onSuccess(List<DeviceHistory2> list);
}
