/*
 * Declares switch device calls keyed by device uid. Speed setting and reading stand for color
 * temperature, brightness or fan speed depending on the scene template. Scene switches bind to a
 * scene or to lists of target device uids. Setters answer through OnDeviceResultCallback, and
 * reads use OnSwitchSpeedCallback or OnSceneSwitchCallback.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.listener.OnSwitchListener;

import java.util.List;

/**
 * Adding and deleting bound devices both take a list of target uids, so one call can change
 * several bindings. getSceneSwitchBindInfo takes a second uid string beside the device uid.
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
    void setSwitchSpeed(String deviceUid, int speed, final OnDeviceResultCallback callback);

    /**
     * 获取不同场景模板时：色温、亮度、风速
     */
    void getSwitchSpeed(String deviceUid, final OnSwitchSpeedCallback callback);

    /**
     * get binding Scene
     */
    void getSceneSwitchBindInfo(String deviceUid, String deviceUid_SceneSwitchBindInfo, final OnSceneSwitchCallback callback);

    /**
     * bind or change Scene
     */
    void setSceneSwitchBindScene(String deviceUid, String sceneId, final OnDeviceResultCallback callback);

    /**
     * add a binding device
     */
    void setSceneSwitchBindDevice(String deviceUid, List<String> targetUids, final OnDeviceResultCallback callback);

    /**
     * delete a binding device
     */
    void deleteSceneSwitchBindDevices(String deviceUid, List<String> targetUids, final OnDeviceResultCallback callback);

}
