/*
 * Declares a chart view that supplies a DeviceHistory query through getHistoryData and takes back
 * the matching HistoryRecord list through getHistorySuccess.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;

import java.util.List;

public interface LineChartView extends ViewIF{

    DeviceHistory getHistoryData();
    void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> resultParam) ;
    void setAdapter();

}
