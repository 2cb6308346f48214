package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.SceneSwitchBean2;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;

/**
 * 开关设备的接口
 */

public interface SwitchDeviceIF2 {
    /**
     * 控制设备的状态
     *
     * @param deviceBean 开关设备
     * @param oldState   原来的设备状态
     * @param callback   UI ， 网络控制时 ,   网络回调 DEVICE_STATE
     */
    void setSwitchDeviceStatus(DeviceBean2 deviceBean, Integer oldState, OnDeviceStatusCallback callback);


    /**
     * 开关接口
     *
     * @param smartDevice
     * @param sceneSwitchBean
     * @param callback
     */
    void updateSceneSwitch(DeviceBean2 smartDevice, SceneSwitchBean2 sceneSwitchBean, OnDeviceResultCallback callback);

}
