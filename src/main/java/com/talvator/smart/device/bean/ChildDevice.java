/*
 * Pairs a child device id with one value. The setters return this, so they chain, as in new
 * ChildDevice().setChilddeviceid(1).setValue(0).
 */
package com.talvator.smart.device.bean;

public class ChildDevice {
    Integer childdeviceid;
    Integer value;

    public Integer getChilddeviceid() {
        return childdeviceid;
    }

    public ChildDevice setChilddeviceid(Integer childdeviceid) {
        this.childdeviceid = childdeviceid;
        return this;
    }

    public Integer getValue() {
        return value;
    }

    public ChildDevice setValue(Integer value) {
        this.value = value;
        return this;
    }
}
