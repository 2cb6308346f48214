/*
 * Declares a thermostat screen contract. Getters supply the uuid, temperature, mode, wind speed,
 * time, lock values and DeviceInfo for open and close. Callbacks take on/off, online, temperature,
 * mode and speed updates and a full eight-value status snapshot.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;

public interface ThermostatViewIF extends ViewIF {
    void deviceOnOff(Integer flag);

    void deviceOnline(Integer flag);

    /**
     * The temperature is passed as a double.
     */
    void localTemp(double value);

    double temperatureValue();

    Integer modeValue();

    Integer windSpeedValue();

    String uuid();

    Integer timeValue();

    Integer lockedState();

    /**
     * Device state and lock state are passed in as arguments rather than read through the other
     * getters.
     */
    boolean isCanOperating(boolean isDeviceOn, boolean isLocked);

    void updateName(String name);

    void closeAirConditioningSuccess();

    void openAirConditioningSuccess();

    DeviceInfo closeDevice();
    DeviceInfo openDevice();

    void temperatureStatusValue(Integer value);

    void temperatureTempValue(double value);

    void temperatureModeValue(int type);

    void temperatureSpeedValue(int type);

    /**
     * The eight values arrive as boxed Integers, so any of them may be null.
     */
    void getAllStatusSuccess(Integer onOffValue, Integer modeValue, Integer tempGetValue, Integer timeValue, Integer lockStatusValue, Integer tempSetValue, Integer workStatus, Integer windSpeedValue);
}
