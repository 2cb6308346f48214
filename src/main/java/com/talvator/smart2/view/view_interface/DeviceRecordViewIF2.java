/*
 * Contract for device history screens; it extends ViewIF from the older smart package. The
 * presenter pushes live alarm records, unlock and lock-abnormal events, door-lock and sensor
 * history pages, search results, DeviceHistory2 lists and error codes. The view supplies the
 * search criteria and the DeviceBean2.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.ViewIF;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.DeviceHistory2;

import java.util.List;

public interface DeviceRecordViewIF2 extends ViewIF {

    void deviceRecordSuccess(String uid, DeviceAlarmStatus deviceAlarmStatus);

    DeviceHistory searchHistoryData();

    void showSearchDialog();

    /**
     * Success is an int and time is a boxed Long, so an implementation must null-check time before
     * unboxing it.
     */
    void unlockingRecord(String uid,int success ,String user,Long time);

    /**
     * Door-lock and sensor history use separate loaders. Only the sensor loader also takes a
     * historyType.
     */
    void loadDoorLockDeviceDetailsRecord(int deviceType, List<DeviceHistoryResponse.HistoryRecord> data);

    void loadSensorDeviceRecord(int deviceType ,int historyType,List<DeviceHistoryResponse.HistoryRecord> data);

    /**
     * Sorts a live DeviceAlarmStatus report by historyType, so it can be routed to the matching
     * list.
     */
    void classifiedReporting(int historyType,DeviceAlarmStatus deviceAlarmStatus);

    /**
     * Status is passed as a string here, while the unlock record uses an int for success.
     */
    void lockAbnormalAlarm(String uid,int dataType, String status, Long time);

    void getSearchRecordSuccess(List<DeviceHistoryResponse.HistoryRecord> resultList);

    DeviceBean2 getDeviceBean();

    void getHistorySuccess(List<DeviceHistory2> history);

    /**
     * Sensor and door-lock error codes have separate callbacks, each given as a string.
     */
    void sensorErrorCode(String errorCode);

    void doorLockErrorCode(String errorCode);
}
