/*
 * Declares opening the door lock plus push-setting, battery, history and arming queries.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface DoorLockPresenterIF extends BasePresenterIF {
    /**
     * 开门
     */
    void openDoorLock();

    /**
     * 获取监听开门情况，开门失败，开门成功，开门超时
     */
    void getDoorLockActivity();

    /**
     * 设置推送
     */
    void setPushSetting();

    /**
     * 获取电量
     */
    void getStandardBattery();

    /**
     * 获取警报设置的值
     */
    void getPushSetting();

    /**
     * 获取日志信息
     */
    void getHistoryData();

    /**
     * Same signature as in BaseSensorPresenterIF, which this interface does not extend.
     */
    void getArmingStatus();
}
