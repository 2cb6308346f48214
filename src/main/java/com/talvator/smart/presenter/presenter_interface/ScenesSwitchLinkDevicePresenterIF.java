/*
 * Declares fetching all groups and devices and deleting a binding, all without arguments.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ScenesSwitchLinkDevicePresenterIF {

    /**
     * 查询所有群组
     */
    void getAllGroup();

    /**
     * 获取所有的设备
     */
    void getAllDevice();

    /**
     * 删除绑定关系
     */
    void deleteBindDevice();
}
