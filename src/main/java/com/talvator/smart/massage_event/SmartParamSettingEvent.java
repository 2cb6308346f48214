/*
 * Event object carrying a scene item and an int type. Each setter returns the same instance, so
 * both values can be set in one chained expression.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.bean.SmartScenesItemBean;

public class SmartParamSettingEvent {
    public SmartScenesItemBean getSmartScenesItemBean() {
        return smartScenesItemBean;
    }

    public SmartParamSettingEvent setSmartScenesItemBean(SmartScenesItemBean smartScenesItemBean) {
        this.smartScenesItemBean = smartScenesItemBean;
        return this;
    }

    public int getType() {
        return type;
    }

    public SmartParamSettingEvent setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * The scene item is null until setSmartScenesItemBean is called, and type defaults to 0.
     */
    private SmartScenesItemBean smartScenesItemBean;
    private int type;

}
