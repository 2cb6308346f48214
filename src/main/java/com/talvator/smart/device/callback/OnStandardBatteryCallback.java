/*
 * Callback whose success method receives the battery as a boxed Integer.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnStandardBatteryCallback extends OnBaseCallback {
    void onSuccess(Integer battery);
}
