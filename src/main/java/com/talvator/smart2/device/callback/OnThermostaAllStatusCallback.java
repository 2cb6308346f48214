/*
 * Extends OnBaseCallback with one onSuccess that carries a mode string and eight boxed Integer
 * status values, each of which may be null.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnThermostaAllStatusCallback extends OnBaseCallback {
    void onSuccess(String mode, Integer setTemp, Integer curTemp, Integer switchStatus, Integer beepStatus,
                   Integer ecoStatus, Integer heatStatus, Integer keyStatus, Integer alarmStatus);
}
