/*
 * Declares batch operations on device lists: adding group memberships from both the chosen groups
 * and the device's current ones, removing cancelled memberships, and deleting a list of DeviceInfo
 * entries.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface DeviceListPresenterIF {

    /**
     * @param selectedGroupBeanList   用户勾选的要添加到的群组
     * @param currentDeviceGroupBeans 当前设备所在的群组，可能为空
     */
    void addGroupMember(List<GroupBean> selectedGroupBeanList, List<GroupBean> currentDeviceGroupBeans);

    /**
     * 删除所选的master节点下的所有节点
     */
    void deleteDevices(List<DeviceInfo> deviceInfoList);

    /**
     * @param cancelGroupBeans 取消的群组信息
     */
    void deleteGroupMember(List<GroupBean> cancelGroupBeans);
}
