/*
 * Declares two void fetches, one for all groups and one for devices, sensors and gateways.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface DeviceLinkActivityPresenterIF {

    /**
     * 获取所有的群组信息
     */
    void getAllGroup();

    /**
     * 获取所有设备，传感器，网关等数据
     */
    void getAllDevice();
}
