/*
 * Presenter contract for loading all devices and all groups.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface DeviceLinkActivityPresenterIF {

    void getAllDevice();


    void getAllGroup();
}
