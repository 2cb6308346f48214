/*
 * Extends OnBaseCallback with three hooks: onRequestSuccess, onRequestTo3S, and onExecuteSuccess
 * carrying an int status.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnDeviceStatusCallback extends OnBaseCallback {
    void onRequestSuccess();

    void onRequestTo3S();

    void onExecuteSuccess(int status);
}
