/*
 * Contract for a door-lock screen: the view supplies its DeviceBean2 and receives DeviceHistory2
 * records.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.DeviceHistory2;

import java.util.List;

public interface DoorLockDeviceViewIF2 extends BaseViewIF {
    DeviceBean2 getDeviceBean();

    void getHistorySuccess(List<DeviceHistory2> history);
}
