/*
 * Presenter contract for central air control: switching, a temperature change chosen by isAdd,
 * mode, speed and antifreeze settings, fresh-air and floor-heating state queries, records and
 * child names.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface CentralAirControlPresenterIF {

    /*打开关闭空调*/
    void changeCentralAirStatus();

    /*设置温度*/
    void setAirTemperature(boolean isAdd);

    /*设置模式*/
    void setAirMode();

    /*设置风速*/
    void setAirSpeed();

    /*设置防冻状态*/
    void setAntifreezeStatus(int antifreezeStatus);

    void getCentralFreshAirPanelAllStates();

    void getCentralFloorHeatingAllStates();

    void centralRecord(int temperature);

    void centralReName();

    void getAllAirChildName();

    void getSingleChildDeviceRecord(int index);
}
