package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * @Description: 声光报警器接口
 */
public interface AcoustoOpticAlarmIF {

    /**
     * 设置声光报警器的值
     *
     * @param gatewayId 网关id
     * @param addr 设备短地址
     * @param onoff 参数  0 关   1 开
     * @param callback
     */
    void setAcoustoOpticAlarmValue(String gatewayId, int addr, int onoff, OnDeviceResultCallback callback);

}
