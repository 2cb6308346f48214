/*
 * Declares room group operations: creating a group from carried-over groups and hand-picked sensor
 * members, merging memberships from two selections, and renaming a group or changing its icon.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

/**
 * updateGroupName takes a boxed Integer id and a name, while updateGroupIcon takes the whole
 * GroupBean.
 */
public interface RoomAddPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * @param joinedGroupBeans 上一个房间加入到该房间的群组
     * @param sensorList       手动选择的传感器
     */
    void addGroup(List<GroupBean> joinedGroupBeans, List<GroupBean.GroupMember> sensorList);

    /**
     * @param oldSelectedGroupBeans     修改群组名字时，上一个页面选中的群组
     * @param modifyNameSelectedGroupbeans 用户在群组修改页面选中群组
     */
    void addGroupMember(List<GroupBean> oldSelectedGroupBeans, List<GroupBean> modifyNameSelectedGroupbeans);

    /**
     * 跟新群组的名字
     */
    void updateGroupName(Integer groupId, String groupName);

    /**
     * 跟新群组的图标
     */
    void updateGroupIcon(GroupBean groupBean);
}
