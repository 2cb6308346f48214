/*
 * Declares a call for all device status, plus paired calls that register and unregister a
 * listener.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface MeteringSocketPresenterIF {
    void getAllDeviceStatus();

    void registerListener();

    void unRegisterListener();
}
