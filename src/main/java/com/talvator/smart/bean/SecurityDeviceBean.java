package com.talvator.smart.bean;

import com.talvator.smart.device.bean.DeviceBean;

/**
 * One row of the security device list; holds the device it shows.
 */
public class SecurityDeviceBean {

    /**
     * Package-private, so classes of this package may also set it directly.
     */
    DeviceBean deviceBean;

    public SecurityDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }
}
