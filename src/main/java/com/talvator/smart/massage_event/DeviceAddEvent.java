package com.talvator.smart.massage_event;

import com.talvator.smart.device.bean.DeviceBean;

/**
 * Event carrying a device that the gateway has just added.
 */
public class DeviceAddEvent {

    private DeviceBean deviceBean;

    /**
     * Keeps the given reference, not a copy.
     */
    public DeviceAddEvent(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }
}
