package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

import java.util.List;

/**
 * 中控空调相关接口
 */

public interface CentralAirConditionersIF {

    /**
     * 获取中控的所有空调
     *
     * @param gwId     网关id
     * @param callback
     */
    void getCentralAirConditioners(String gwId, OnCentralAirConditionerCallback callback);

    /**
     * 设置空调状态
     *
     * @param gwId
     * @param childDevices
     * @param callback
     */
    void setCentralAirConditionerStatus(String gwId, List<ChildDevice> childDevices, OnDeviceResultCallback callback);


    /**
     * Sets the mode of one air conditioner, picked by deviceIndex on the gateway gwId. The result
     * is reported through callback.
     */
    void setCentralAirConditionerMode(String gwId, int deviceIndex, int coolMode, OnDeviceResultCallback callback);

    /**
     * Sets the fan speed of one air conditioner, picked by deviceIndex on the gateway gwId. The
     * result is reported through callback.
     */
    void setCentralAirConditionerSpeed(String gwId, int deviceIndex, int speed, OnDeviceResultCallback callback);

    /**
     * Sets the temperature of one air conditioner, picked by deviceIndex on the gateway gwId.
     * These three setters change one field each, whereas setCentralAirConditionerStatus takes a
     * list of ChildDevice objects.
     */
    void setCentralAirConditionerTemp(String gwId, int deviceIndex, int temp, OnDeviceResultCallback callback);


    /**
     * 一键防冻，newFlag=1 开启所有空调防冻模式，newFlag=0 关闭所有空调防冻模式
     *
     * @param gwId
     * @param childDevices newFlag可以传空，不会修改newFlag,
     * @param callback
     */
    void setAntifreezeStatus(String gwId, List<ChildDevice> childDevices, OnDeviceResultCallback callback);

    /**
     * 获取中控所有空调状态
     *
     * @param gwId
     * @param callback
     */
    void getCentralAirConditionerStates(String gwId, OnCentralConditionerStatesCallback callback);

    /**
     * 中控自动上报设备状态开关
     *
     * @param gwId       网关id
     * @param reportType 1：开启上报；0：不上报
     * @param callback
     */
    void reportCentralAirConditionerStates(String gwId, int reportType, OnDeviceResultCallback callback);

    /**
     * 获取中控所有地暖最近一次控制状态
     *
     * @param gwId 网关id
     * @param callback
     */
    void getCentralFloorHeatingAllStates(String gwId, OnCentralConditionerStatesCallback callback);
    /**
     * 获取中控所有新风面板最近一次控制状态
     *
     * @param gwId 网关id
     * @param callback 回调接口
     */
    void getCentralFreshAirPanelAllStates(String gwId, OnCentralConditionerStatesCallback callback);
}
