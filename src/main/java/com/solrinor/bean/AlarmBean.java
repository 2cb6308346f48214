/*
 * Holds one alarm as a plain serializable record: the alarm's ID and time as strings, the device
 * that raised it as a nested DeviceInfoBean, and two int flags for the video download and read
 * state.
 */
package com.solrinor.bean;

import java.io.Serializable;

/**
 * One alarm record with the device that raised it.
 */
public class AlarmBean implements Serializable {
    /**
     * A fixed serial version keeps the stream class version the same across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String alarmID; // 报警ID
    private String alarmTime; // 报警时间
    private DeviceInfoBean devInfo; // 报警设备
    /**
     * Both int flags read 0 until they are set.
     */
    private int isDownload; // 视频是否已下载
    private int isRead; // 是否已读

    public String getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public DeviceInfoBean getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DeviceInfoBean devInfo) {
        this.devInfo = devInfo;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
