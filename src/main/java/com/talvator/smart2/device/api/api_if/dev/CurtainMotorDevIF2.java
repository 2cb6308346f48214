package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * @Description: 窗帘电机 设备相关接口
 */
public interface CurtainMotorDevIF2 {

    /**
     * 设置窗帘电机 开关
     *
     * @param device    待控制的设备
     * @param onoff     操作     0x00 关   0x01开    0x02停
     * @param callback
     */
    void setCurtainMotorSwitchLevel(DeviceBean2 device, int onoff, OnDeviceResultCallback callback);

}
