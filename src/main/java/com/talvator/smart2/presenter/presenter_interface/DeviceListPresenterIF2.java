/*
 * Presenter contract for deleting a list of DeviceBean2 devices and for adding or updating a list
 * of GroupBean2 groups.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.List;

public interface DeviceListPresenterIF2 {

    void deleteDevices(List<DeviceBean2> desDevices);

    void addOrUpdateGroups(List<GroupBean2> groupBean2List);

}
