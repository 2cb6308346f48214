/*
 * Extends OnBaseCallback with a success hook that receives one DeviceBean2.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart2.device.bean.DeviceBean2;

public interface OnDeviceCallback extends OnBaseCallback {
    void onSuccess(DeviceBean2 deviceBean);
}
