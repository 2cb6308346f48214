package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;

/**
 * Thermostat panel control; all setters take boxed Integer values and share one result callback.
 */
public interface ThermostatDevIF {

    /**
     * 获取温控面板所有状态
     * @param uuid      设备uuid
     * @param callback  温控面板信息
     */
    void getAllTheStatusOfTheThermostat(String uuid,OnThermostaAllStatusCallback callback);

    /**
     * 设置温控面板锁定状态
     * @param uuid     设备uuid
     * @param state    锁定状态： 0 解锁 -1 锁定
     * @param callback
     */
    void setLockedState(String uuid, Integer state, OnDeviceResultCallback callback);


    /**
     * 设置温控面板温度
     * @param uuid     设备uuid
     * @param temperature    温度
     * @param callback
     */
    void setThermostatTemperature(String uuid, Integer temperature, OnDeviceResultCallback callback);

    /**
     *  设置模式
     * @param uuid 设备uuid
     * @param mode 模式数值
     * @param callback
     */
    void setThermostatMode(String uuid, Integer mode, OnDeviceResultCallback callback);

    /**
     * 设置风速
     * @param uuid 设备uuid
     * @param windSpeed 风速数值
     * @param callback
     */
    void setThermostatWindSpeed(String uuid, Integer windSpeed, OnDeviceResultCallback callback);

    /**
     * 设置温控面板时间
     * @param uuid     设备uuid
     * @param time    时间戳
     * @param callback
     */
    void setThermostatTime(String uuid, Integer time, OnDeviceResultCallback callback);



}
