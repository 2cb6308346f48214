/*
 * Pairs a child device id with an Integer value; setters return this, so new
 * ChildDevice().setChilddeviceid(1).setValue(0) builds one in a single expression.
 */
package com.talvator.smart2.device.bean;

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
