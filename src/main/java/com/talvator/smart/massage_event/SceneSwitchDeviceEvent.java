/*
 * Event object holding a list of SmartScenesItemBean given at construction. The getter returns
 * that same list, so any change made to it is seen by every holder of the event.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

public class SceneSwitchDeviceEvent {

    List<SmartScenesItemBean> scenesItemBeanList;

    public List<SmartScenesItemBean> getScenesItemBeanList() {
        return scenesItemBeanList;
    }

    public void setScenesItemBeanList(List<SmartScenesItemBean> scenesItemBeanList) {
        this.scenesItemBeanList = scenesItemBeanList;
    }

    public SceneSwitchDeviceEvent(List<SmartScenesItemBean> scenesItemBeanList) {
        this.scenesItemBeanList = scenesItemBeanList;
    }
}
