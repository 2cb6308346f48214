package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * @Description: 彩色灯设备相关接口
 */
public interface ColorLightDevIF {

    /**
     * 对彩色灯颜色进行调节
     *
     * @param device     待控制的设备
     * @param hue        色度
     * @param saturation 饱和度
     * @param callback
     */
    void setColorWithColorLight(DeviceBean2 device, int hue, int saturation, OnDeviceResultCallback callback);

    /**
     * 设置彩色灯自动颜色
     *
     * @param device
     * @param onoff
     * @param saturation
     * @param level
     * @param callback
     */
    void setAutoColorWithColorLight(DeviceBean2 device, Integer onoff, Integer saturation, Integer level, OnDeviceResultCallback callback);
}
