/*
 * Extends OnBaseCallback with a success hook that receives a boxed Integer power.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnStandardBatteryCallback  extends OnBaseCallback{

    void onSuccess(Integer power);

}
