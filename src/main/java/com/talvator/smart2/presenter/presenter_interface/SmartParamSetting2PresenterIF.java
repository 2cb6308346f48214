/*
 * Declares one call that gets a device list from an int type and a string.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface SmartParamSetting2PresenterIF {
    void getDeviceList(int type, String s);
}
