/*
 * Declares listener, switch-state and alarm-mode controls for a controllable device.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface BaseControlDevicePresenterIF {
    /**
     * Matches BasePresenterIF's signature without extending that interface, so one method can
     * satisfy both.
     */
    void registerDevListener();

    void unRegisterDevListener();

    /**
     * 查询开关状态
     */
    void getSwitchStatus();


    void openDeviceSwitch();

    void closeDeviceSwitch();

    /**
     * @param position 设置警报提示开关 声光遥控器不同设备有4种模式切换，
     */
    void controlSoundAndLightAlarmSwitch(int position);
}
