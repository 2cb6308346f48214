/*
 * Wraps one DeviceBean field; its setter returns this, so calls can be chained.
 */
package com.talvator.smart.user.bean.bean;

import com.talvator.smart.device.bean.DeviceBean;

public class CameraPushInfoBean {
    DeviceBean humidityDevice;

    public DeviceBean getHumidityDevice() {
        return humidityDevice;
    }

    public CameraPushInfoBean setHumidityDevice(DeviceBean humidityDevice) {
        this.humidityDevice = humidityDevice;
        return this;
    }
}
