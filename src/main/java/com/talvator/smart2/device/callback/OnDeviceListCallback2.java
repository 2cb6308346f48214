/*
 * Extends OnBaseCallback with a success hook that receives a list of DeviceBean2 entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

public interface OnDeviceListCallback2 extends OnBaseCallback {
    void onSuccess(List<DeviceBean2> deviceBeans);
}
