/*
 * Callback interface for sensors; unlike OnDevListener, temperature and humidity arrive as float
 * values beside the NoticeBean, and online state as a boolean.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;

public interface OnSensorListener {

    void onTemp(NoticeBean temp, float temperature);

    void onHumidity(NoticeBean temp, float humidity);

    //电池电量
    void onEnergy(NoticeBean temp, int energy);

    void onVoltageStatus(NoticeBean addBean, boolean voltageStatus);

    /**
     * Alarm changes arrive as a DeviceAlarmStatus for the given NoticeBean.
     */
    void onAlarmStatusChanged(NoticeBean addBean, DeviceAlarmStatus alarmStatus);

    void onDevInfoUpdateName(String uuid, String name);

    void onOnlineStatus(NoticeBean devBean, boolean isOnline);
}
