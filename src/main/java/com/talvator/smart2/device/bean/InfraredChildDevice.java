/*
 * Describes one infrared child device: a function id, a last function id, a device type, a name
 * and a list of LearnObject entries, each with its own function id, learn name and device type.
 * DeviceBean2.getInfraredChildDevice builds lists of this class from JSON. setLastFuncId returns
 * void while the other setters return this.
 */
package com.talvator.smart2.device.bean;

import java.util.List;

public class InfraredChildDevice {

    Integer funcId;
    /**
     * lastFuncId is kept apart from funcId; this class never sets either one from the other.
     */
    Integer lastFuncId;
    Integer deviceType;
    String name;
    List<LearnObject> learnObjects;

    public Integer getLastFuncId() {
        return lastFuncId;
    }

    public void setLastFuncId(Integer lastFuncId) {
        this.lastFuncId = lastFuncId;
    }

    public Integer getFuncId() {
        return funcId;
    }

    public InfraredChildDevice setFuncId(Integer funcId) {
        this.funcId = funcId;
        return this;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public InfraredChildDevice setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getName() {
        return name;
    }

    public InfraredChildDevice setName(String name) {
        this.name = name;
        return this;
    }

    public List<LearnObject> getLearnObjects() {
        return learnObjects;
    }

    public InfraredChildDevice setLearnObjects(List<LearnObject> learnObjects) {
        this.learnObjects = learnObjects;
        return this;
    }

    /**
     * LearnObject is a static nested class, so it can be built without an InfraredChildDevice and
     * then placed in the list passed to setLearnObjects.
     */
    public static class LearnObject {
        Integer funcId;
        String learnName;
        Integer deviceType;

        public Integer getDeviceType() {
            return deviceType;
        }

        public LearnObject setDeviceType(Integer deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Integer getFuncId() {
            return funcId;
        }

        public LearnObject setFuncId(Integer funcId) {
            this.funcId = funcId;
            return this;
        }

        public String getLearnName() {
            return learnName;
        }

        public LearnObject setLearnName(String learnName) {
            this.learnName = learnName;
            return this;
        }
    }

}
