/*
 * Serializable condition-item holder combining a selection flag, a DeviceBean2, an
 * AutoSceneBean.Event.Condition and an optional list position; every setter except setPosition
 * returns this for chaining.
 */
package com.talvator.smart2.bean;

import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.io.Serializable;

public class SceneConditionItemBean implements Serializable {

    boolean select;

    DeviceBean2 deviceBean;

    AutoSceneBean.Event.Condition condition;

    /**
     * Boxed, so it stays null until setPosition is called, and unboxing it without a check would
     * throw NullPointerException.
     */
    Integer position;


    public Integer getPosition() {
        return position;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public SceneConditionItemBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    public SceneConditionItemBean setDeviceBean(DeviceBean2 deviceBean) {
        this.deviceBean = deviceBean;
        return this;
    }

    public AutoSceneBean.Event.Condition getCondition() {
        return condition;
    }

    public SceneConditionItemBean setCondition(AutoSceneBean.Event.Condition condition) {
        this.condition = condition;
        return this;
    }
}
