/*
 * Holds a display name and an int image value for one device entry; the constructor sets both, and
 * plain getters and setters read or replace them.
 */
package com.talvator.smart.bean;

/**
 * 添加的智能设备
 */
public class AddDeviceBean {
    String deviceName;//	设备名称:

    int deviceImg;//	设备图片

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceImg() {
        return deviceImg;
    }

    public void setDeviceImg(int deviceImg) {
        this.deviceImg = deviceImg;
    }

    public AddDeviceBean(String deviceName, int deviceImg) {
        this.deviceName = deviceName;
        this.deviceImg = deviceImg;
    }
}
