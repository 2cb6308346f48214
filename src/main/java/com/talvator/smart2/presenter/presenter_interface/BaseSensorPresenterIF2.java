/*
 * Sensor presenter contract that adds arming status, history, battery and push-setting calls to
 * the listener pair of the imported BasePresenterIF.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart.presenter.presenter_interface.BasePresenterIF;

public interface BaseSensorPresenterIF2  extends BasePresenterIF{

    void getArmingStatus();


    void getHistoryData();


    void getStandardBattery();

    void getPushSetting();

    void setPushSetting();
}
