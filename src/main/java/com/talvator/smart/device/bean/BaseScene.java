package com.talvator.smart.device.bean;

/**
 * Only exposes type; with no setter, type is filled by reflection-based deserialization or stays
 * null.
 */
public class BaseScene {
    Integer type;

    public Integer getType() {
        return type;
    }
}
