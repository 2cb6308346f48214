/*
 * Carries one alarm report: an update time, open, tamper and voltage status codes, and a push
 * text. The setters return this for chaining. The status codes and the time are primitives, so any
 * that are never set read as 0.
 */
package com.talvator.smart.device.bean;

public class DeviceAlarmStatus {

    long uptime; //deviceuid 设备摇摆开关: 对弈接口返回的 uptime 字段， 其它设备：返回押栈时间（毫秒）

    //门磁,水感,震动设备
    int openStatus;//（门磁 |震动）：0/1/2/3 关/开/开合/检测(用于对阿里接口细分，不影响 APP 逻辑) 水感：0/1 关/开(湿)
    int tamperStatus;//  门磁和震动设备支持通用参数 0 正常/低温/高温
    int voltageStatus;//  电压状态: 0 正常/过压/恢复正常/试压恢复到正常值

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
     * Prints only the three status codes and leaves out uptime and pushstring. Two reports that
     * differ only in time or push text therefore log identically.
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
