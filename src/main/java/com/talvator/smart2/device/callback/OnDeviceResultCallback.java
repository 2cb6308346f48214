/*
 * Extends OnBaseCallback with a success hook taking zero or more strings.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnDeviceResultCallback extends OnBaseCallback {
    void onSuccess(String... param);
}
