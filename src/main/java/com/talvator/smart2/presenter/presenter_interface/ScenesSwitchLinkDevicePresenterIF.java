/*
 * Declares no-argument calls that get all groups, get all devices and delete a bound device.
 */
package com.talvator.smart2.presenter.presenter_interface;

/**
 * 情景开关绑定情景前调用接口
 */

public interface ScenesSwitchLinkDevicePresenterIF {

    void getAllGroup();

    void getAllDevice();

    void deleteBindDevice();

}
