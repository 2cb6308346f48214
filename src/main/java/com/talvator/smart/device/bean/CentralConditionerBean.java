/*
 * Holds one central air conditioner record: the device ids, an event value, an update time in
 * milliseconds, and a list of child units. Each child unit carries its own name, id, fault,
 * anti-freeze, on/off, mode, wind speed, set temperature and indoor temperature. Every field is a
 * reference or a boxed number, so absent data stays null, and childdevices may be null rather than
 * an empty list.
 */
package com.talvator.smart.device.bean;

import java.util.List;

/**
 * 中央空调
 */
public class CentralConditionerBean {

    String deviceuid;//设备 uid
    String uuid;//设备 uuid
    Integer value;//仅用于事件
    Long uptime; //更新时间(毫秒)
    /**
     * Entries here are the inner ChildDevice declared below. They are not the top-level
     * ChildDevice in the same package, which holds only an id and a value.
     */
    List<ChildDevice> childdevices;//子设备数组
    public List<ChildDevice> getChilddevices() {
        return childdevices;
    }

    public void setChilddevices(List<ChildDevice> childdevices) {
        this.childdevices = childdevices;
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

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * CentralConditionerBean, and creating one in code needs an outer instance, as in outer.new
     * ChildDevice(). Its simple name matches the package-level ChildDevice, so the import or
     * qualifier decides which type a caller gets.
     */
    public class ChildDevice{
        String name; //子设备名称
        Integer childdeviceid;   //子设备 ID
        Integer malfunction;   //子设备故障状态
        Integer antiFreezeState;   //子设备防冻状态
        Integer state;   //子设备开关状态
        Integer mode;   //模式状态
        Integer windspeed;   //子设备风速状态
        Integer temperature;   //子设备温度
        Integer indoorTemperature;//室内温度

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
}
