/*
 * Presenter contract for one device's settings: group membership changes, deletion, renaming and
 * version update. deleteGroupMember takes both a removal list and an add list.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface DeviceSettingPresenterIF2 {

    void addGroupMember(List<GroupBean> addMemberList);

    void deleteGroupMember(List<GroupBean> memberIDList, List<GroupBean> addMemberList);

    void deleteDevice();

    void updateDeviceName(String newDeviceName);

    void deviceUpdateVersion();
}
