/*
 * Declares three void fetches: infrared remote devices, all devices, and the infrared box firmware
 * version.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface InfraredChildDeviceListPresenterIF {

    /**
     * 获取到所有的Infrared设备
     */
    void getRemoteControlDevice();

    /**
     * 获取到所有的设备
     */
    void getDeviceList();

    /**
     * 获取到宝盒固件版本
     */
    void getTheInfraredTreasureFirmwareVersion();
}
