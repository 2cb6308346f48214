/*
 * Declares air-conditioner control: registering and unregistering a control listener, polling
 * sub-device group names, switching on or off, and sending commands, all without arguments.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface AirControlPresenterIF {

    /**
     * 设置空调控制监听
     */
    void airConditioningControlMonitor();

    /**
     * 定时查询子设备组名
     */
    void checkCodeGroup();

    /**
     * 开关空调
     */
    void openAirControl();

    /**
     * 关闭空调
     */
    void closeAirControl();

    /**
     * 发送控制命令
     */
    void sendControlCommand();

    /**
     * 注销空调控制监听
     */
    void logoutAirConditioningControlMonitor();
}
