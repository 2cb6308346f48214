/*
 * Holds one controller reading: identifiers uuid and deviceuid, a value, an uptime kept as Long,
 * and a list of child units, each with its own name, id, state, mode, wind speed, set and indoor
 * temperatures, malfunction and anti-freeze values. Setters here return void, unlike the chained
 * setters elsewhere in this package, and no field is validated.
 */
package com.talvator.smart2.device.bean;

import java.util.List;

public class CentralConditionerBean {
    String uuid;
    String deviceuid;
    Integer value;
    Long uptime;
    /**
     * Inside this file the name ChildDevice resolves to the inner class below, not to the
     * top-level ChildDevice class in the same package, so this list cannot hold instances of that
     * other class.
     */
    List<ChildDevice> childdevices;

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * CentralConditionerBean, so code outside this class creates one as bean.new ChildDevice() and
     * cannot build it on its own.
     */
    public class ChildDevice {
        String name;
        Integer childdeviceid;
        //空调子设备信息
        Integer antiFreezeState;
        Integer indoorTemperature;
        Integer malfunction;
        Integer state;
        Integer windspeed;
        Integer temperature;
        Integer mode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getAntiFreezeState() {
            return antiFreezeState;
        }

        public void setAntiFreezeState(Integer antiFreezeState) {
            this.antiFreezeState = antiFreezeState;
        }

        public Integer getChilddeviceid() {
            return childdeviceid;
        }

        public void setChilddeviceid(Integer childdeviceid) {
            this.childdeviceid = childdeviceid;
        }

        public Integer getIndoorTemperature() {
            return indoorTemperature;
        }

        public void setIndoorTemperature(Integer indoorTemperature) {
            this.indoorTemperature = indoorTemperature;
        }

        public Integer getMalfunction() {
            return malfunction;
        }

        public void setMalfunction(Integer malfunction) {
            this.malfunction = malfunction;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public Integer getWindspeed() {
            return windspeed;
        }

        public void setWindspeed(Integer windspeed) {
            this.windspeed = windspeed;
        }

        public Integer getTemperature() {
            return temperature;
        }

        public void setTemperature(Integer temperature) {
            this.temperature = temperature;
        }

        public Integer getMode() {
            return mode;
        }

        public void setMode(Integer mode) {
            this.mode = mode;
        }
    }

    public List<ChildDevice> getChilddevices() {
        return childdevices;
    }

    public void setChilddevices(List<ChildDevice> childdevices) {
        this.childdevices = childdevices;
    }

    /**
     * Explicit no-argument constructor, equivalent to the default one; it must be kept if another
     * constructor is added, or calls to new CentralConditionerBean() stop compiling.
     */
    public CentralConditionerBean() {
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public void setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Long getUptime() {
        return uptime;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }
}
