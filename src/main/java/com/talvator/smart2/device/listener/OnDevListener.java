package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * Describe：设备监听器
 */
public interface OnDevListener extends OnBaseListener{

    /**
     * 设备名称修改上报
     *
     * @param deviceBeanProfile 设备信息
     */
    void onUpdateDevName(DeviceBean2 deviceBeanProfile);

    /**
     * 网关在线上报
     *
     * @param gateway_uuid 网关uuid
     * @param status       网关状态
     */
    void onGatewayStatus(String gateway_uuid, Integer status);

    /**
     * 设备在线状态上报
     *
     * @param deviceBeanProfile 设备信息
     */
    void onLine(DeviceBean2 deviceBeanProfile);

    /**
     * 添加设备上报
     *
     * @param deviceBeanProfile 设备信息
     */
    void onAddDev(DeviceBean2 deviceBeanProfile);

    /**
     * 删除设备上报
     *
     * @param gateway_uuid 网关uuid
     * @param deviceId     设备id
     */
    void onDeleteDevice(String gateway_uuid, String deviceId);
}
