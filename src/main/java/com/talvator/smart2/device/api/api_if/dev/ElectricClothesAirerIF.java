package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * Drives an electric clothes airer to a state, optionally linked with its dryer.
 */
public interface ElectricClothesAirerIF {
    /**
     * @param deviceuid 设备唯一标识
     * @param clothesAirerstate 状态值,开门,锁门,停,风干...
     * @param onfHM 是否联动风干机
     * @param callback 回调
     */
    void setElectricClothesAirerStatus(String deviceuid, int clothesAirerstate,int onfHM, OnDeviceResultCallback callback);
}
