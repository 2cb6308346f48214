package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * Colour-temperature lamp control; every call names the device by uuid and reports through a
 * callback.
 */
public interface CCTLampDevIF {

    /**
     * 设置色温值
     * @param uuid
     * @param ct
     * @param callback
     */
    void setCCTLampCT(String uuid, int ct, OnDeviceResultCallback callback);

    /**
     * 获取设备状态
     * @param uuid
     * @param callback
     */
    void getCCTLampStatus(String uuid, OnCCTLampStatusCallback callback);
}
