/*
 * Callback whose success method takes any number of String arguments, including none.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnDeviceResultCallback extends OnBaseCallback {
    void onSuccess (String...arg1);
}
