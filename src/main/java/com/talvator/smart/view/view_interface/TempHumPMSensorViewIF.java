/*
 * Declares a temperature, humidity and PM sensor screen. It supplies a uuid and two DeviceHistory
 * queries, general history and TempHumPM values, and each query has its own record-list callback.
 * It also takes device info, a name, online state, battery values and NoticeBean reports.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;

import java.util.List;

public interface TempHumPMSensorViewIF extends ViewIF {
    void initDeviceInfo(DeviceBean deviceBean);

    void updateName(String title);

    void monitoringDeviceOnlineStatus(String uuid, boolean bool);

    void classifiedReporting(NoticeBean noticeBean);


    /**
     * Battery arrives as a boxed Integer here and in setElectricityValue, so null is a possible
     * value.
     */
    void getStandardBatterySuccess(Integer electricityValue);


    DeviceHistory getHistoryData();

    void setElectricityValue(Integer electricityValue);

    String uuid();

    void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> list);

    void setAdapter();

    DeviceHistory getTempHumPMDataValue();

    void getTempHumPMDataValueSuccess(List<DeviceHistoryResponse.HistoryRecord> recordList);

    void loadSensorDeviceRecord(List<DeviceHistoryResponse.HistoryRecord> recordList);

}
