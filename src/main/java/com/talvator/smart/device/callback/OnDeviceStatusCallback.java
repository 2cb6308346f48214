/*
 * Callback interface whose success method receives a list of device status beans in one call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.DeviceStatusBean;

import java.util.List;

public interface OnDeviceStatusCallback extends OnBaseCallback {
    void onSuccess (List<DeviceStatusBean> arg);
}
