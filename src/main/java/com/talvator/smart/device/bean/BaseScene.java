package com.talvator.smart.device.bean;

/**
 * Base type of the scene kinds. Each kind tells itself apart by getType(); it holds no field, so
 * Gson reads the subclasses' own "type" without a clash.
 */
public class BaseScene {

    public Integer getType() {
        return null;
    }
}
