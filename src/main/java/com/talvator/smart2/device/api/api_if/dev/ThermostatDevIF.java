/*
 * Declares thermostat operations addressed by device uid: one query that returns every status
 * through a dedicated status callback, and five setters for wind speed, temperature, time, lock
 * state and mode. Each setter passes one boxed Integer, so null can be passed, and reports through
 * the shared result callback.
 */
package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;

/**
 * Description: 温控器相关操作接口
 */
public interface ThermostatDevIF {
    void getAllTheStatusOfTheThermostat(String deviceuid, OnThermostaAllStatusCallback callback);

    void setThermostatWindSpeed(String deviceUid, Integer value, OnDeviceResultCallback callback);

    void setThermostatTemperature(String deviceUid, Integer value, OnDeviceResultCallback callback);

    void setThermostatTime(String deviceUid, Integer value, OnDeviceResultCallback callback);

    void setLockedState(String deviceUid, Integer value, OnDeviceResultCallback callback);

    void setThermostatMode(String deviceUid, Integer value, OnDeviceResultCallback callback);

}
