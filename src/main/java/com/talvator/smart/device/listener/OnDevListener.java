/*
 * Callback interface for ordinary devices, where each callback reports one change such as
 * temperature, battery, alarm, name, online state or removal, mostly tied to a NoticeBean.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.GatewayResponse;

/*
 * 普通设备的回调
 * */
public interface OnDevListener {

    /**
     * 获取设备温度回调
     */
    void onTemp(NoticeBean temp);

    /**
     * 获取湿度回调
     */
    void onHumidity(NoticeBean humidity);

    //设备注册回调
    void onAdd(NoticeBean devBean);

    /**
     * Each callback receives the NoticeBean of the device that raised it.
     */
    void onTrigger(NoticeBean devBean);

    void onEnergy(NoticeBean temp, int energy);

    void onVoltageStatus(NoticeBean addBean, boolean voltageStatus);

    void onAlarmStatusChanged(NoticeBean addBean, DeviceAlarmStatus alarmStatus);

    void onDevInfoUpdateName(String uuid, String name);

    /**
     * Takes a GatewayResponse.GatewayBean instead of a NoticeBean.
     */
    void onGatewayStatus(GatewayResponse.GatewayBean gatewayBean);

    /**
     * Online state is a boolean here, whereas OnSwitchListener passes it as an int.
     */
    void onOnlineStatus(NoticeBean devBean, boolean isOnline);

    //节点删除、设备解绑回调
    void onRemoved(NoticeBean devBean);

    void onDevRssi(NoticeBean rssi);

}
