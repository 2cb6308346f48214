/*
 * Shares the getUserRecord, getHomeRecord and pullHomeRecord signatures with LogPresenterIF.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface MessagePresenterIF {
    /**
     * 获取用户日志
     */
    void getUserRecord();

    /**
     * 获取家庭日志
     */
    void getHomeRecord();

    void pullHomeRecord();
}
