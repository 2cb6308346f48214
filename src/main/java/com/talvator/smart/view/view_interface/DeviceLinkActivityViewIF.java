/*
 * Receives a list of GroupBean and declares getAllDeviceList, which returns nothing despite its
 * name.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface DeviceLinkActivityViewIF extends ViewIF {
    void getAllGroupSuccess(List<GroupBean> ctGroupBeanList);

    void getAllDeviceList();

}
