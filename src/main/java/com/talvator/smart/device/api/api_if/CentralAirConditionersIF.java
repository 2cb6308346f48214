/*
 * Declares calls for central air conditioners addressed by a uuid: fetch the units, read all
 * states for air conditioning, floor heating or fresh air panels, and set mode, fan speed,
 * temperature, status or antifreeze. Mode, speed and temperature setters address one child device
 * id with an int value. Status and antifreeze setters take a list of ChildDevice beans.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

import java.util.List;

/**
 * Every method returns void. Setters and the state report answer through OnDeviceResultCallback,
 * while full state reads use OnCentralConditionerStatesCallback and the unit list uses
 * OnCentralAirConditionerCallback.
 */
public interface CentralAirConditionersIF {

    /**
     * 获取中央空调设备
     */
    void getCentralAirConditioners(String uuid, OnCentralAirConditionerCallback callback);

    /**
     * 上报设备信息
     */
    void reportCentralAirConditionerStates(String uuid, int childDeviceId, OnDeviceResultCallback callback);

    /**
     * 设置防冻状态
     */
    void setAntifreezeStatus(String uuid, List<ChildDevice> childDevices, OnDeviceResultCallback callback);

    /**
     * 设置中央空调状态
     */
    void setCentralAirConditionerStatus(String uuid, List<ChildDevice> childDevices, OnDeviceResultCallback callback);

    /**
     * 设置中央空调模式
     */
    void setCentralAirConditionerMode(String uuid, int childDeviceId, int value, OnDeviceResultCallback callback);

    /**
     * 设置中央空调风速
     */
    void setCentralAirConditionerSpeed(String uuid, int childDeviceId, int value, OnDeviceResultCallback callback);

    /**
     * 设置中央空调温度
     */
    void setCentralAirConditionerTemp(String uuid, int childDeviceId, int value, OnDeviceResultCallback callback);

    /**
     * 获取中央空调设备所有状态
     */
    void getCentralAirConditionerStates(String uuid, OnCentralConditionerStatesCallback callback);

    /**
     * 获取中央空调地暖所有状态
     */
    void getCentralFloorHeatingAllStates(String uuid, OnCentralConditionerStatesCallback callback);

    /**
     * 获取中央空调新风盘所有状态
     */
    void getCentralFreshAirPanelAllStates(String uuid, OnCentralConditionerStatesCallback callback);
}
