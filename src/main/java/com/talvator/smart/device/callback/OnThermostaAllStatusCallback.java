/*
 * Callback that delivers a thermostat's full status at once: a device uid String plus eight boxed
 * Integer values.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnThermostaAllStatusCallback extends OnBaseCallback {
    void onSuccess(String mDevUid, Integer power, Integer mode, Integer setTemp, Integer realTemp, Integer speed,Integer lock,Integer standby,Integer battery);
}
