package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * Door lock operations. The first byte of the unlock password gives its type: 00 for a permanent
 * password, 01 for a user password.
 */
public interface LockHomeIF {

    /**
     * 开锁
     * @param device
     * @param password 开锁密码，不能小于六个字节（第一个字节是密码类型：00-永久密码，01-用户密码）
     * @param callback
     */
    void unLock(final DeviceBean2 device, String password, OnDeviceResultCallback callback);
}
