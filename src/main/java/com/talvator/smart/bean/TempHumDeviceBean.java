/*
 * Wraps a single DeviceBean given to the only constructor and replaceable through setDeviceBean;
 * unlike the scene item beans it is not Serializable.
 */
package com.talvator.smart.bean;

import com.talvator.smart.device.bean.DeviceBean;

public class TempHumDeviceBean {

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    DeviceBean deviceBean;

    public TempHumDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }
}
