/*
 * Declares a device-linking screen that supplies a uuid and UUIDs to delete, and takes all groups
 * and all devices.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface ScenesSwitchLinkDeviceViewIF extends ViewIF {
    void getAllGroupSuccess(List<GroupBean> groupList);

    void getAllDeviceList(List<DeviceBean> deviceList);

    String uuid();

    List<String> deleteDeviceUUIDList();
}
