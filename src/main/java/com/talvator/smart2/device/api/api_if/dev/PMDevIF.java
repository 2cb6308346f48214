package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnPMDevCallback;

/**
 * @Description: PM2.5监测器相关接口
 */
public interface PMDevIF {

    /**
     * 获取PM2.5的设备所有的状态
     *
     * @param deviceuid 设备唯一标识
     * @param callback
     */
    void getPMStatus(String deviceuid, OnPMDevCallback callback);
}
