package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * @Description: 灯设备相关接口
 */
public interface LightDevIF {

    /**
     * 对灯设备亮度进行调节
     *
     * @param device    待控制的设备
     * @param value     亮度值   0-100
     * @param callback
     */
    void setBrightnessWithLight(DeviceBean2 device, int value, OnDeviceResultCallback callback);

}
