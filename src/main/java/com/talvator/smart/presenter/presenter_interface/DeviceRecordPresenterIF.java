package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for door lock and sensor records.
 */
public interface DeviceRecordPresenterIF {


    /**
     * 设置电子锁开门监听
     */
    void doorLockRecord();

    /**
     * 搜索开门记录播报
     */
    void searchRecordData();

    /**
     * 获取历史数据数据
     */
    void getHistoryData();

    /**
     * 获取传感器消息播报
     */
    void sensorReport();

    /**
     * Removes the sensor and door lock listeners; called when the screen is destroyed.
     */
    void unRegisterDevListener();
}
