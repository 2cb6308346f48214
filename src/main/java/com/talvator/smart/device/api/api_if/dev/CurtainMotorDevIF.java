/*
 * Declares curtain motor control: set or read a level for a device picked by uuid, with results
 * coming back through callbacks, plus register and unregister calls for a listener that take no
 * uuid.
 */
package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnCurtainMotorListener;

public interface CurtainMotorDevIF {

    void setCurtainMotorSwitchLevel(String uuid, int level, OnDeviceResultCallback callback);

    void getCurtainMotorSwitchLevel(String uuid, OnCurtainMotorCallback callback);

    void registerDevListener(OnCurtainMotorListener listener);

    void unRegisterDevListener(OnCurtainMotorListener listener);
}
