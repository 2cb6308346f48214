/*
 * Serializable list-item holder that pairs a selection flag with a DeviceBean2 and an
 * AutoSceneBean, and every setter returns this so calls can be chained.
 */
package com.talvator.smart2.bean;

import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.io.Serializable;

public class SceneActionItemBean implements Serializable{

    /**
     * Defaults to false until setSelect is called; its getter is named getSelect.
     */
    boolean  select;

    /**
     * Java serialization of this bean succeeds only if the referenced DeviceBean2 and
     * AutoSceneBean are serializable or null, otherwise NotSerializableException is thrown.
     */
    DeviceBean2 deviceBean;

    AutoSceneBean autoSceneBean ;



    public boolean getSelect() {
        return select;
    }

    public SceneActionItemBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    public SceneActionItemBean setDeviceBean(DeviceBean2 deviceBean) {
        this.deviceBean = deviceBean;
        return this;
    }

    public AutoSceneBean getAutoSceneBean() {
        return autoSceneBean;
    }

    public SceneActionItemBean setAutoSceneBean(AutoSceneBean autoSceneBean) {
        this.autoSceneBean = autoSceneBean;
        return this;
    }
}
