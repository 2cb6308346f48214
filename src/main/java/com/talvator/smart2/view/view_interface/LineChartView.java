/*
 * Contract for a history chart: the view supplies the DeviceHistory query and receives
 * HistoryRecord data after setAdapter.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;

import java.util.List;

/**
 * The view supplies the query through getHistoryData, and results come back through
 * getHistorySuccess.
 */
public interface LineChartView extends ViewIF {

    void setAdapter();
    void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> data);

    DeviceHistory getHistoryData();
}
