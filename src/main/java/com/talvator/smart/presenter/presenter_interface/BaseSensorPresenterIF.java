/*
 * Adds push-setting, history, battery and arming queries to BasePresenterIF's listener pair, so
 * implementers must provide all seven methods.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface BaseSensorPresenterIF extends BasePresenterIF {
    /**
     * 设置推送设置
     */
    void setPushSetting();

    /**
     * 获取推送设置
     */
    void getPushSetting();

    /**
     * 获取日志信息
     */
    void getHistoryData();

    /**
     * 获取电量
     */
    void getStandardBattery();

    /**
     * 获取布防状态
     */
    void getArmingStatus();
}
