/*
 * Holds the calls between a presenter and a sensor detail screen of the second gateway model. The
 * presenter reads the uuid and the history query parameters from the view and hands back the name,
 * online state, reports, battery level and history records. Unlike the sibling contracts, it
 * extends ViewIF rather than BaseViewIF.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.view.view_interface.ViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

/**
 * Temperature, humidity, PM and illuminance sensor contract for the second gateway model. It
 * covers naming, online status, battery and history.
 */
public interface TempHumPMSensorViewIF2 extends ViewIF {
    void initDeviceInfo(DeviceBean2 deviceBean);

    void updateName(String title);

    /**
     * Takes the uuid as well, so the screen can ignore online changes reported for other devices.
     */
    void monitoringDeviceOnlineStatus(String uuid, boolean bool);

    void classifiedReporting(NoticeBean noticeBean);

    /**
     * electricityValue is a boxed Integer and may be null; this holds for setElectricityValue too.
     */
    void getStandardBatterySuccess(Integer electricityValue);

    DeviceHistory getHistoryData();

    void setElectricityValue(Integer electricityValue);

    String uuid();

    void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> list);

    void setAdapter();

    /**
     * A second history query, separate from getHistoryData, whose records come back through its
     * own success callback.
     */
    DeviceHistory getTempHumPMDataValue();

    void getTempHumPMDataValueSuccess(List<DeviceHistoryResponse.HistoryRecord> recordList);

    void loadSensorDeviceRecord(List<DeviceHistoryResponse.HistoryRecord> recordList);
}
