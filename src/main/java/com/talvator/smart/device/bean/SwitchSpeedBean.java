package com.talvator.smart.device.bean;

/**
 * Wind speed of one fresh-air panel, as listed in the dev array of the
 * getfreshairpanelwindspeed reply.
 */
public class SwitchSpeedBean {
    String uuid;
    /**
     * Boxed: null when the panel entry carries no speed.
     */
    Integer value;

    public String getUuid() {
        return uuid;
    }

    public Integer getValue() {
        return value;
    }
}
