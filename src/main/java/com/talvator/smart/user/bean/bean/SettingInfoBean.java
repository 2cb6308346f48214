/*
 * Wraps one DeviceBean reference behind a getter and a setter that returns this, so the setter can
 * be chained.
 */
package com.talvator.smart.user.bean.bean;

import com.talvator.smart.device.bean.DeviceBean;

public class SettingInfoBean {
    // 温湿度设备
    DeviceBean humidityDevice;

    public DeviceBean getHumidityDevice() {
        return humidityDevice;
    }

    public SettingInfoBean setHumidityDevice(DeviceBean humidityDevice) {
        this.humidityDevice = humidityDevice;
        return this;
    }
}
