package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDefenceListener;

/**
 * Status is read and changed per defense id. Changes pushed later arrive through the registered
 * listener, not through the one-shot callbacks.
 */
public interface DefenceAreaIF {

    /**
     * 修改防区状态
     */
    void setDefenseStatus(int defenseId, int defenseStatus, OnDeviceResultCallback deviceResultCallback);

    /**
     * 获取防区状态
     */
    void getDefenseStatus(int defenseId, OnDeviceResultCallback deviceResultCallback);

    /**
     * 注册
     */
    void registerDefenceAreaListener(OnDefenceListener listener);

    /**
     * 取消注册
     */
    void unRegisterDefenceAreaListener(OnDefenceListener listener);

}
