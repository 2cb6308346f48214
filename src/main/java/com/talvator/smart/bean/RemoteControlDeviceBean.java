/*
 * Describes one remote-control entry by an int type, a device name, a firmware version string and
 * a DeviceBean. All four are given to the constructor and exposed through getters and setters.
 */
package com.talvator.smart.bean;

import com.talvator.smart.device.bean.DeviceBean;

public class RemoteControlDeviceBean {
    private int type;
    private String deviceName;
    private String firmwareVersion;
    private DeviceBean deviceBean;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The third argument is named version but is stored in firmwareVersion, so getFirmwareVersion
     * returns it. The DeviceBean is kept as the same reference the caller passed in.
     */
    public RemoteControlDeviceBean(int type, String deviceName, String version,
                                   DeviceBean deviceBean) {
        this.type = type;
        this.deviceName = deviceName;
        this.firmwareVersion = version;
        this.deviceBean = deviceBean;
    }
}
