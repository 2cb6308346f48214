package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * @Description: 控制色温灯设备接口
 */
public interface CCTLightDevIF2 {

    /**
     * 对设备色温值进行调节
     *
     * @param device    待控制的设备
     * @param value     色温值   0-100
     * @param callback
     */
    void setCTWithCCTLight(DeviceBean2 device, int value, OnDeviceResultCallback callback);

}
