/*
 * Event object carrying an obj string, a device name and a child device id, built through one of
 * three constructors.
 */
package com.talvator.smart.massage_event;

public class MessageDeviceEvent {
    private String obj;

    private  String deviceName;
    //红外设备子device id
    private int childDeviceId;

    public MessageDeviceEvent(String obj, String deviceName) {
        this.obj = obj;
        this.deviceName = deviceName;
    }

    /**
     * Only this constructor sets childDeviceId. The one- and two-argument constructors leave it 0,
     * and the one-argument form also leaves deviceName null.
     */
    public MessageDeviceEvent(String obj, String deviceName, int childDeviceId) {
        this.obj = obj;
        this.deviceName = deviceName;
        this.childDeviceId = childDeviceId;
    }

    public int getChildDeviceId() {
        return childDeviceId;
    }

    public void setChildDeviceId(int childDeviceId) {
        this.childDeviceId = childDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public MessageDeviceEvent(String obj) {
        this.obj = obj;
    }
}
