package com.talvator.smart.device.bean;

/**
 * Whole state of a PM2.5 controller (devstate of the queryPMallstate reply).
 */
public class PMDevStatusBean {
    /**
     * Only the uuid is held; the reply's other state keys have no field here.
     */
    String uuid;

    public String getUuid() {
        return uuid;
    }
}
