/*
 * Declares sensor calls for reports and their logout, history data, current temperature, humidity
 * and PM values, and battery.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface TempHumPMSensorPresenterIF2{

    void sensorReport();

    void logoutSensorReport();

    void getHistoryData();

    void getTempHumPmValue();

    void getStandardBattery();
}
