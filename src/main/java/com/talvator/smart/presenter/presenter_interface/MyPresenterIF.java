/*
 * Declares fetches of user info and of temperature-humidity and PM history.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface MyPresenterIF {

    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 获取历史数据数据
     */
    void getTempHumHistoryData();

    /**
     * 获取历史数据数据
     */
    void getPMHistoryData();
}
