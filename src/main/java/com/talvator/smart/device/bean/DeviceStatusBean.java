package com.talvator.smart.device.bean;

/**
 * One entry of the dev list answered to getdevstate / getdevonline: the device uuid and its
 * value (switch or online state).
 */
public class DeviceStatusBean {
    String uuid;
    /**
     * Null when absent. What it means depends on which request was answered.
     */
    Integer value;

    public String getUuid() {
        return uuid;
    }

    public Integer getValue() {
        return value;
    }
}
