/*
 * Callback interface whose success method receives one device history response object rather than
 * a list.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;

public interface OnDeviceHistoryCallback extends OnBaseCallback {
    void onSuccess(DeviceHistoryResponse response);
}
