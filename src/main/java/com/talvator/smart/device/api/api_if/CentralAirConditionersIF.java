package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

import java.util.List;

/**
 * All operations are keyed by gateway id and answer asynchronously through a callback. The getters
 * use their own callback types, while the setters share the generic device result callback.
 */
public interface CentralAirConditionersIF {

    /**
     * 获取中央空调设备
     */
    void getCentralAirConditioners(String gatewayId, OnCentralAirConditionerCallback callback);

    /**
     * 上报设备信息
     */
    void reportCentralAirConditionerStates(String gatewayId, int rc, OnDeviceResultCallback callback);

    /**
     * 设置防冻状态
     */
    void setAntifreezeStatus(String gatewayId, List<ChildDevice> childDeviceList, OnDeviceResultCallback callback);

    /**
     * 设置中央空调状态
     */
    void setCentralAirConditionerStatus(String gatewayId, List<ChildDevice> childDeviceList, OnDeviceResultCallback callback);

    /**
     * 设置中央空调模式
     */
    void setCentralAirConditionerMode(String gatewayId, int code, int value, OnDeviceResultCallback callback);

    /**
     * 设置中央空调风速
     */
    void setCentralAirConditionerSpeed(String gatewayId, int code, int value, OnDeviceResultCallback callback);

    /**
     * 设置中央空调温度
     */
    void setCentralAirConditionerTemp(String gatewayId, int code, int value, OnDeviceResultCallback callback);

    /**
     * 获取中央空调设备所有状态
     */
    void getCentralAirConditionerStates(String gatewayId, OnCentralConditionerStatesCallback callback);

    /**
     * 获取中央空调地暖所有状态
     */
    void getCentralFloorHeatingAllStates(String gatewayId, OnCentralConditionerStatesCallback callback);

    /**
     * 获取中央空调新风盘所有状态
     */
    void getCentralFreshAirPanelAllStates(String gatewayId, OnCentralConditionerStatesCallback callback);
}
