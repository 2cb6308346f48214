/*
 * Declares one call that reads a device's battery status by device uid and reports it to a
 * callback.
 */
package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnStandardBatteryCallback;

public interface GetDeviceStandardBatteryIF {
    void getStandardBattery(String deviceuid, OnStandardBatteryCallback callback);
}
