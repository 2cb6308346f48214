package com.talvator.smart.bean;

/**
 * One row of a device's record list: the device it belongs to, a status (1 normal, anything
 * else an alarm), the message shown and the time of the record in milliseconds.
 */
public class DeviceRecordingBean {

    private int deviceid;
    private int zonetype;
    /**
     * Only 1 counts as normal. Every other value, including the default 0, is shown as an alarm.
     */
    private int status;
    private String message;
    /**
     * The adapter formats this into "yyyy-MM-dd HH:mm:ss" and cuts the date and time from that.
     */
    private long time;

    public DeviceRecordingBean(int deviceid, int zonetype, int status, String message, long time) {
        this.deviceid = deviceid;
        this.zonetype = zonetype;
        this.status = status;
        this.message = message;
        this.time = time;
    }

    /**
     * A row whose device is not recorded with it.
     */
    public DeviceRecordingBean(int status, String message, long time) {
        this.status = status;
        this.message = message;
        this.time = time;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(int deviceid) {
        this.deviceid = deviceid;
    }

    public int getZonetype() {
        return zonetype;
    }

    public void setZonetype(int zonetype) {
        this.zonetype = zonetype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
