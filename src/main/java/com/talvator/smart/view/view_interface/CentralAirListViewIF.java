/*
 * Central air list contract: supplies uuid, binding id, password and names, and receives a device
 * count, a name list and the loaded CentralConditionerBean.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.CentralConditionerBean;

import java.util.List;

public interface CentralAirListViewIF extends BaseViewIF{
    String uuid();
    String bingId();
    String bingPassword();
    List<String> nameList();

    void recordDeviceSum(int sum);
    void setAdapter();
    void getAllCentralAirListSuccess(CentralConditionerBean alarmStatus);
    void getAllAirNameInfo(List<String> names);
}
