package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * 声光报警接口
 */

public interface AcoustoOpticAlarmIF {

    /**
     * 控制声光报警
     * @param uuid
     * @param onoff  开关
     * @param volumeLevel  音频等级
     * @param callback
     */
    void setAcoustoOpticAlarmValue(String uuid, int onoff, int volumeLevel, OnDeviceResultCallback callback);


}
