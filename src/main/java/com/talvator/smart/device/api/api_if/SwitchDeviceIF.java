package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.listener.OnSwitchListener;

import java.util.List;

/**
 * Switch speed is a single int shared across templates for colour temperature, brightness and fan
 * speed. Scene binding is managed separately from device binding.
 */
public interface SwitchDeviceIF {

    /**
     * register switch listener
     */
    void registerDevListener(OnSwitchListener onSwitchListener);

    /**
     * unregister switch listener
     */
    void unRegisterDevListener(OnSwitchListener onSwitchListener);

    /**
     * 设置不同场景模板时：色温、亮度、风速
     */
    void setSwitchSpeed(String gatewayId, int speed, final OnDeviceResultCallback callback);

    /**
     * 获取不同场景模板时：色温、亮度、风速
     */
    void getSwitchSpeed(String gatewayId, final OnSwitchSpeedCallback callback);

    /**
     * get binding Scene
     */
    void getSceneSwitchBindInfo(String gatewayId, String bindInfo, final OnSceneSwitchCallback callback);

    /**
     * bind or change Scene
     */
    void setSceneSwitchBindScene(String gatewayId, String sceneId, final OnDeviceResultCallback callback);

    /**
     * add a binding device
     */
    void setSceneSwitchBindDevice(String gatewayId, List<String> deviceIds, final OnDeviceResultCallback callback);

    /**
     * delete a binding device
     */
    void deleteSceneSwitchBindDevices(String gatewayId, List<String> deviceIds, final OnDeviceResultCallback callback);

}
