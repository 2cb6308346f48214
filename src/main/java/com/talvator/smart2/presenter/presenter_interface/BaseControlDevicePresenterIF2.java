/*
 * Presenter contract for switchable devices: read switch status, open or close a DeviceBean2, set
 * the sound-and-light alarm switch, and manage listener registration.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart2.device.bean.DeviceBean2;

public interface BaseControlDevicePresenterIF2 {
    void getSwitchStatus();

    void openDeviceSwitch(DeviceBean2 deviceBean2);

    void closeDeviceSwitch(DeviceBean2 deviceBean2);

    void controlSoundAndLightAlarmSwitch(int soundAndLightAlarmSwitchStatus1);

    void registerDevListener();

    void unRegisterDevListener();
}
