/*
 * Declares one call that sets the brightness value of a lamp picked by uuid.
 */
package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * 调色灯Interface
 */
public interface LampDevIF {

    void setLampBrightness(String uuid, int value, OnDeviceResultCallback callback);


}
