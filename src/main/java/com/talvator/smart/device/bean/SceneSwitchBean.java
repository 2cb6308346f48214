/*
 * Holds a deviceuid and a uuid together with a list of target uuids and a target scene ID. Each
 * setter returns this, so the bean can be filled in one chained expression.
 */
package com.talvator.smart.device.bean;

import java.util.List;

public class SceneSwitchBean {

    String deviceuid;
    String uuid;
    List<String> targetuuids;
    Integer targetsceneid;

    public String getDeviceuid() {
        return deviceuid;
    }

    public SceneSwitchBean setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public SceneSwitchBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public List<String> getTargetuuids() {
        return targetuuids;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes made through either reference
     * affect both.
     */
    public SceneSwitchBean setTargetuuids(List<String> targetuuids) {
        this.targetuuids = targetuuids;
        return this;
    }

    public Integer getTargetsceneid() {
        return targetsceneid;
    }

    public SceneSwitchBean setTargetsceneid(Integer targetsceneid) {
        this.targetsceneid = targetsceneid;
        return this;
    }
}
