/*
 * Declares door lock calls. Unlocking takes a list of DeviceInfo, so one request can name several
 * locks, while the activation query takes a single DeviceInfo. Results go to
 * OnDeviceResultCallback, and lock events go to a registered OnDoorLockListener.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDoorLockListener;

import java.util.List;

public interface LockHomeIF {

    /**
     * 注册门锁监听
     */
    void registerDevListener(OnDoorLockListener onDoorLockListener);

    /**
     * 取消注册门锁监听
     */
    void unRegisterDevListener(OnDoorLockListener onDoorLockListener);

    /**
     * 门锁开锁
     */
    void unlockWithHomeLock(List<DeviceInfo> deviceInfos, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * 查询门锁激活状态
     */
    void getLockActive(DeviceInfo deviceInfo, OnDeviceResultCallback onDeviceResultCallback);
}
