/*
 * Declares temperature, humidity and PM2.5 reads, report listening, and battery, history and
 * arming queries.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface TempHumPMSensorPresenterIF {

    /**
     * 获取一次温湿值和pm2.5的值
     */
    void getTempHumPmValue();

    /**
     * 监听温湿度和pm2.5
     */
    void sensorReport();

    /**
     * 反注册监听
     */
    void logoutSensorReport();

    /**
     * 获取电量
     */
    void getStandardBattery();


    /**
     * 获取日志信息
     */
    void getHistoryData();

    /**
     * Same signature as in BaseSensorPresenterIF, which this interface does not extend.
     */
    void getArmingStatus();
}
