/*
 * Declares fetches of user, device and home logs.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface LogPresenterIF {
    /**
     * 获取用户日志
     */
    void getUserRecord();

    /**
     * 获取设备日志
     */
    void getDeviceRecord();

    /**
     * 获取家庭日志
     */
    void getHomeRecord();

    /**
     * Separate from getHomeRecord; both take no arguments.
     */
    void pullHomeRecord();
}
