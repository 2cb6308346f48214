/*
 * Declares calls for brand lists, infrared devices, matching by an int type, and monitoring match
 * results. logoutMatchListener is the counterpart of monitorMatchResult, and saveMatchingDevice
 * stores an InfraredChildDevice.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart2.device.bean.InfraredChildDevice;

public interface MatchingDevicePresenterIF2 {

    void getBrandList();

    void getAllInfraredDevice();

    void matchingDevice(int type);

    void monitorMatchResult();

    void logoutMatchListener();

    void saveMatchingDevice(InfraredChildDevice device);
}
