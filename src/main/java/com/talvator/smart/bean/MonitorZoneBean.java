/*
 * Holds a zone name and a time text as two strings. They are filled either by the two-argument
 * constructor or by the no-argument constructor followed by setters.
 */
package com.talvator.smart.bean;

public class MonitorZoneBean {

    /**
     * monitorZoneName : 休息室
     * monitorZoneTime : 29分钟没有移动
     */

    private String monitorZoneName;
    private String monitorZoneTime;

    public MonitorZoneBean(String monitorZoneName, String monitorZoneTime) {
        this.monitorZoneName = monitorZoneName;
        this.monitorZoneTime = monitorZoneTime;
    }

    /**
     * Both fields stay null until their setters are called.
     */
    public MonitorZoneBean() {
    }

    public String getMonitorZoneName() {
        return monitorZoneName;
    }

    public void setMonitorZoneName(String monitorZoneName) {
        this.monitorZoneName = monitorZoneName;
    }

    public String getMonitorZoneTime() {
        return monitorZoneTime;
    }

    public void setMonitorZoneTime(String monitorZoneTime) {
        this.monitorZoneTime = monitorZoneTime;
    }
}
