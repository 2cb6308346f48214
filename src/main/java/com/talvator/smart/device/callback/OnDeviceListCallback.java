/*
 * Callback interface whose success method receives a list of device beans, adding only that method
 * to the base callback.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.DeviceBean;

import java.util.List;

public interface OnDeviceListCallback extends OnBaseCallback {
    void onSuccess(List<DeviceBean> response);
}
