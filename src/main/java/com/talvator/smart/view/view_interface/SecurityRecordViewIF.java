/*
 * Declares a security record screen that supplies a DeviceHistory query and takes the full
 * response.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;

public interface SecurityRecordViewIF extends ViewIF {
    DeviceHistory devicehistory();
    void getAllDeviceRecordSuccess(DeviceHistoryResponse record);
    void  setAdapter();
}
