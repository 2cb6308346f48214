package com.talvator.smart.view.activity.monitor.bean;

import java.util.List;

/**
 * The JSON texts the camera SDK hands over (device list, alarm list, play-back list), read with
 * fastjson: each carries a status and one of the lists.
 */
public class SolrinorBean {

    private String status;
    private List<MonitorNewDeviceBean.DeviceListBean> deviceList;
    private List<AlarmMsgBean> alarmList;
    /**
     * Unlike the other two lists, this one stays raw JSON text that the caller has to parse
     * itself.
     */
    private String playBackList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MonitorNewDeviceBean.DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<MonitorNewDeviceBean.DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Null for device-list and play-back responses, which carry no alarmList.
     */
    public List<AlarmMsgBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmMsgBean> alarmList) {
        this.alarmList = alarmList;
    }

    public String getPlayBackList() {
        return playBackList;
    }

    public void setPlayBackList(String playBackList) {
        this.playBackList = playBackList;
    }
}
