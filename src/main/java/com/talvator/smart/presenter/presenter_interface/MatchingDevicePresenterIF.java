/*
 * Declares infrared device pairing: loading device info and brands, pairing, registering and
 * unregistering a result listener, and saving, all without arguments.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface MatchingDevicePresenterIF {

    /**
     * 获取到对应添加后设备的所有信息
     */
    void getAllInfraredDevice();

    /**
     * 获取到所有的品牌
     */
    void getBrandList();

    /**
     * 配对设备
     */
    void matchingDevice();


    /**
     * 监听配对的结果
     */
    void monitorMatchResult();

    /**
     * 注销监听
     */
    void logoutMatchListener();

    /**
     * 保存设备信息
     */
    void saveMatchingDevice();
}
