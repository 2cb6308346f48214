package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * Description:获取电表信息
 */
public interface ElectricMeterDevIF {

    /**
     * 下发指令获取电量值
     *
     * @param deviceuid 设备的唯一标识
     * @param callback
     */
    void getElectricValue(String deviceuid, OnDeviceResultCallback callback);

    /**
     * 下发指令获取功率值
     *
     * @param deviceUid 设备的唯一标识
     * @param onDeviceResultCallback
     */
    void getPowerValue(String deviceUid, OnDeviceResultCallback onDeviceResultCallback);
}
