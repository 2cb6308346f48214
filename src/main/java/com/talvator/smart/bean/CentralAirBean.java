/*
 * Pairs a name string with a DeviceBean and an int child id, all set by the constructor and
 * exposed through plain getters and setters.
 */
package com.talvator.smart.bean;

import com.talvator.smart.device.bean.DeviceBean;

public class CentralAirBean {
    private String airName;
    private DeviceBean deviceBean;
    private int childDeviceId;

    public String getAirName() {
        return airName;
    }

    public void setAirName(String airName) {
        this.airName = airName;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public int getChildDeviceId() {
        return childDeviceId;
    }

    public void setChildDeviceId(int childDeviceId) {
        this.childDeviceId = childDeviceId;
    }

    /**
     * The only constructor takes all three values, so no field keeps its default unless null or 0
     * is passed. The DeviceBean is stored as the same reference, so changes made to it elsewhere
     * show through this object.
     */
    public CentralAirBean(String airName, DeviceBean deviceBean, int childDeviceId) {
        this.airName = airName;
        this.deviceBean = deviceBean;
        this.childDeviceId = childDeviceId;
    }
}
