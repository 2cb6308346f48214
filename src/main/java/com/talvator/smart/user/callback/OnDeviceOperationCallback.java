/*
 * Callback whose success method delivers the List of DeviceOperation items that
 * getDeviceOperations returns.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.DeviceOperation;

import java.util.List;

public interface OnDeviceOperationCallback extends OnBaseCallback {

    void onSuccess(List<DeviceOperation> deviceOperationList);

}
