/*
 * Event object carrying one SmartScenesItemBean. Its setter returns this, so the event can be
 * built and posted in one expression.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.bean.SmartScenesItemBean;

public class CentralAirSceneEvent {

    private SmartScenesItemBean smartScenesItemBean;

    public SmartScenesItemBean getSmartScenesItemBean() {
        return smartScenesItemBean;
    }

    public CentralAirSceneEvent setSmartScenesItemBean(SmartScenesItemBean smartScenesItemBean) {
        this.smartScenesItemBean = smartScenesItemBean;
        return this;
    }
}
