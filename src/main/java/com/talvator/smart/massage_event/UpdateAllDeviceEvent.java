package com.talvator.smart.massage_event;

import com.talvator.smart.device.bean.DeviceBean;

import java.util.List;

/**
 * Event carrying the whole device list after it was loaded again.
 */
public class UpdateAllDeviceEvent {

    private List<DeviceBean> deviceBeanList;

    /**
     * Holds the caller's list itself; changing it afterwards changes what receivers see.
     */
    public UpdateAllDeviceEvent(List<DeviceBean> deviceBeanList) {
        this.deviceBeanList = deviceBeanList;
    }

    public List<DeviceBean> getDeviceBeanList() {
        return deviceBeanList;
    }
}
