/*
 * Contract for the device link screen: the view is told to load all devices, and group lists
 * arrive as GroupBean.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface DeviceLinkActivityViewIF extends ViewIF {

    void getAllDeviceList();

    void getAllGroupSuccess(List<GroupBean> list);
}
