/*
 * Holds an alarm status snapshot: an uptime, three int status codes for open, tamper and voltage,
 * and a push string. Setters return this, so a status can be filled in one chained expression.
 */
package com.talvator.smart2.device.bean;

public class DeviceAlarmStatus {
    /**
     * Primitive fields default to 0, so an unset status cannot be told apart from one explicitly
     * set to 0; only pushstring starts null.
     */
    long uptime;
    int openStatus;
    int tamperStatus;
    int voltageStatus;
    String pushstring;

    public String getPushstring() {
        return pushstring;
    }

    public DeviceAlarmStatus setPushstring(String pushstring) {
        this.pushstring = pushstring;
        return this;
    }

    public long getUptime() {
        return uptime;
    }

    public DeviceAlarmStatus setUptime(long uptime) {
        this.uptime = uptime;
        return this;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public DeviceAlarmStatus setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
        return this;
    }

    public int getTamperStatus() {
        return tamperStatus;
    }

    public DeviceAlarmStatus setTamperStatus(int tamperStatus) {
        this.tamperStatus = tamperStatus;
        return this;
    }

    public int getVoltageStatus() {
        return voltageStatus;
    }

    public DeviceAlarmStatus setVoltageStatus(int voltageStatus) {
        this.voltageStatus = voltageStatus;
        return this;
    }

    /**
     * Prints only openStatus, tamperStatus and voltageStatus, so uptime and pushstring never
     * appear in this output.
     */
    @Override
    public String toString() {
        return "DeviceAlarmStatus{" +
                "openStatus=" + openStatus +
                ", tamperStatus=" + tamperStatus +
                ", voltageStatus=" + voltageStatus +
                '}';
    }
}
