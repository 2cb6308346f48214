/*
 * Declares one battery read for a device picked by uuid, answered through a callback.
 */
package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnStandardBatteryCallback;

public interface GetDeviceStandardBatteryIF {

    void getStandardBattery(String uuid, OnStandardBatteryCallback callback);
}
