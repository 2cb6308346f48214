/*
 * Declares one no-argument presenter call that deletes a bound device.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ScenesSwitchLinkDeviceFragmentPresenterIF {
    void deleteBindDevice();
}
