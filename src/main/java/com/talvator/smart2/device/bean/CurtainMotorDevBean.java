/*
 * Holds one device's identity and last known state as plain mutable properties: identifiers uuid,
 * deviceuid, IEEE, snid, profileid, deviceid, endpoint and devicetype, a name, and state values
 * onoff, online, brightness, battery, zonetype and lastvalue. Every field is a boxed type or
 * String, so anything not filled stays null; setters return void and do no validation.
 */
package com.talvator.smart2.device.bean;

public class CurtainMotorDevBean {
    String uuid;
    String name;
    Integer brightness;
    String deviceuid;
    String devicetype;
    Integer endpoint;
    String snid;
    String profileid;
    Integer deviceid;
    Integer onoff;
    Integer online;
    /**
     * Because its first two letters are capitals, java.beans introspection keeps the property name
     * as IEEE instead of lower-casing it, which matches getIEEE and setIEEE.
     */
    String IEEE;
    Integer zonetype;
    Integer battery;
    /**
     * The only state value held as a String rather than an Integer, so it is stored exactly as
     * given with no numeric parsing.
     */
    String lastvalue;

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
