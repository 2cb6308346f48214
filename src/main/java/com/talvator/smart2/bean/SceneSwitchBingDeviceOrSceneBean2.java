/*
 * Serializable holder that binds a DeviceBean2 and its AutoSceneBean.Action to a scene name and an
 * image index, and every setter returns this so a whole item can be built in one chained
 * expression.
 */
package com.talvator.smart2.bean;

import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.io.Serializable;

public class SceneSwitchBingDeviceOrSceneBean2 implements Serializable {

    /**
     * Serialization fails with NotSerializableException unless this object and deviceAction are
     * serializable or null.
     */
    DeviceBean2 deviceBean;

    AutoSceneBean.Action deviceAction ;

    String sceneName;

    /**
     * Primitive, so it reads 0 when setImgIndex is never called, and 0 cannot be told apart from a
     * deliberately chosen index.
     */
    int imgIndex ;

    public int getImgIndex() {
        return imgIndex;
    }

    public SceneSwitchBingDeviceOrSceneBean2 setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
        return this;
    }

    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    public SceneSwitchBingDeviceOrSceneBean2 setDeviceBean(DeviceBean2 deviceBean) {
        this.deviceBean = deviceBean;
        return this;
    }

    public String getSceneName() {
        return sceneName;
    }

    public SceneSwitchBingDeviceOrSceneBean2 setSceneName(String sceneName) {
        this.sceneName = sceneName;
        return this;
    }

    public AutoSceneBean.Action getDeviceAction() {
        return deviceAction;
    }

    public SceneSwitchBingDeviceOrSceneBean2 setDeviceAction(AutoSceneBean.Action deviceAction) {
        this.deviceAction = deviceAction;
        return this;
    }
}
