/*
 * Declares two presenter calls that each take an int device id, one to get and one to save
 * infrared device data.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface InfraredDeviceSettingPresenterIF {
    void getAllInfraredDevice(int deviceId);
    void saveInfraredDevice(int deviceId);
}
