/*
 * Declares only deleteBindDevice, with the same signature as in ScenesSwitchLinkDevicePresenterIF.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ScenesSwitchLinkDeviceFragmentPresenterIF {

    /**
     * 删除绑定关系
     */
    void deleteBindDevice();
}
