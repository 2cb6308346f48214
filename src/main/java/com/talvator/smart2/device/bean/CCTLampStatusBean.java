/*
 * Holds one lamp's reported status: a uuid plus nullable Integer onoff, online, brightness and ct
 * values. Getters and void setters do no checks; a field that was never set is null, and unboxing
 * it into an int throws NullPointerException.
 */
package com.talvator.smart2.device.bean;

public class CCTLampStatusBean {
    String uuid;
    Integer onoff;
    Integer online;
    Integer brightness;
    Integer ct;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public Integer getCt() {
        return ct;
    }

    public void setCt(Integer ct) {
        this.ct = ct;
    }
}
