/*
 * Declares a screen with two history queries, PM and temperature/humidity. Each query has its own
 * callback that takes the whole DeviceHistoryResponse.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;

public interface MyViewIF extends ViewIF {

    DeviceHistory pmHistory();

    DeviceHistory tempHumHistory();

    void getPmDataSuccess(DeviceHistoryResponse resultParam);
    void getTempHumDataSuccess(DeviceHistoryResponse result);
}
