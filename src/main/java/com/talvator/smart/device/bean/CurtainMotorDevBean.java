/*
 * Holds one curtain motor's record: identity strings, the last reported value as text, and numeric
 * endpoint, device id, on/off, zone type, online, battery and brightness. The identity strings are
 * snid, name, deviceuid, uuid, devicetype, profileid and IEEE. Every number is a boxed Integer, so
 * a field never set stays null rather than 0. The setters return void, unlike the chaining setters
 * of DeviceBean and DeviceInfo.
 */
package com.talvator.smart.device.bean;

public class CurtainMotorDevBean {
    String snid;
    String name;
    String deviceuid;
    String uuid;
    String devicetype;
    /**
     * profileid is a String here, while DeviceBean keeps profileid as an int, so moving a value
     * between the two types needs a conversion.
     */
    String profileid;
    String IEEE;
    /**
     * lastvalue is kept as raw text; nothing in this class parses it.
     */
    String lastvalue;
    Integer endpoint;
    Integer deviceid;
    Integer onoff;
    Integer zonetype;
    Integer online;
    /**
     * battery is a boxed Integer here, whereas DeviceBean uses a primitive int that starts at 0
     * when unset.
     */
    Integer battery;
    Integer brightness;

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public Integer getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Integer endpoint) {
        this.endpoint = endpoint;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getProfileid() {
        return profileid;
    }

    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    public Integer getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(Integer deviceid) {
        this.deviceid = deviceid;
    }

    public Integer getOnoff() {
        return onoff;
    }

    public void setOnoff(Integer onoff) {
        this.onoff = onoff;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public String getIEEE() {
        return IEEE;
    }

    public void setIEEE(String IEEE) {
        this.IEEE = IEEE;
    }

    public Integer getZonetype() {
        return zonetype;
    }

    public void setZonetype(Integer zonetype) {
        this.zonetype = zonetype;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public String getLastvalue() {
        return lastvalue;
    }

    public void setLastvalue(String lastvalue) {
        this.lastvalue = lastvalue;
    }
}
