/*
 * Callback interface for group changes: names, icons, members, creation and deletion.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface OnGroupListener {

    void onUpdateGroupName(List<GroupBean> groupBean); //更新到对应的组

    /**
     * Passes only the group type and id, not a GroupBean list.
     */
    void onUpdateGroupIcon(Integer groupType, Integer groupId); //更新到对应的组

    void onDeleteGroupMember(List<GroupBean> groupEntity);

    void onAddGroup(List<GroupBean> groupBean);

    void onDeleteGroup(List<GroupBean> groupBean);
}
