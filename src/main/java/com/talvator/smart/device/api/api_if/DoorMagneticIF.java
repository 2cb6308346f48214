/*
 * Only registers and unregisters an OnSensorListener, with no query or command methods.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.listener.OnSensorListener;

public interface DoorMagneticIF {

    void registerDevListener(OnSensorListener onSensorListener);

    void unRegisterDevListener(OnSensorListener onSensorListener);
}
