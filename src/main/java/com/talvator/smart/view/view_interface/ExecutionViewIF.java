/*
 * Receives group and device lists and is asked to initialize a fragment with an execution id
 * string.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface ExecutionViewIF extends ViewIF {

    void getGroupSuccess(List<GroupBean> groupList);

    void getAllDeviceSuccess(List<DeviceBean> deviceList);

    void initFragment(String executionId);
}
