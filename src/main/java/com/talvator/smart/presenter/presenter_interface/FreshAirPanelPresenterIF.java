/*
 * Declares fresh-air panel speed, switch and record-listener operations.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface FreshAirPanelPresenterIF {
    /**
     * 获取设备状态
     */
    void getWindSpeed();

    /**
     * 设置新风面板手动模式
     */
    void setSpeed();

    /**
     *  修改开关状态
     */
    void controlSwitchStatus();

    /**
     * Paired by name with unRigisterFreshAirRecord below.
     */
    void rigisterFreshAirRecord();

    void unRigisterFreshAirRecord();
}
