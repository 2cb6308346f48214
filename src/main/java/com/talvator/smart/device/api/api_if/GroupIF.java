package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.listener.OnGroupListener;

import java.util.List;

/**
 * Single-group calls take an Integer group id, while the delete list holds group names.
 */
public interface GroupIF {

    /**
     * 注册监听
     */
    void registerDevListener(OnGroupListener listener);

    /**
     * 取消注册监听
     */
    void unRegisterDevListener(OnGroupListener listener);

    /**
     * 获取所有群组
     */
    void getAllGroups(OnGroupCallback callback);


    /**
     * 获取群组
     */
    void getGroup(Integer groupId, OnGroupCallback callback);

    /**
     * 删除群组
     */
    void deleteGroup(List<String> groupNames, OnDeviceResultCallback callback);

    /**
     * 添加群组或者群成员
     */
    void addGroupsOrGroupMember(int type, List<GroupBean> groupBeans, OnDeviceResultCallback callback);

    /**
     * 更新群组名字
     */
    void updateGroupName(Integer groupID, String groupName, OnDeviceResultCallback callback);

    /**
     * 设置群开关状态
     */
    void setGroupSwitchStatus(Integer groupID, Integer groupStatus, OnDeviceResultCallback callback);

    /**
     * 删除群成员
     */
    void deleteGroupMember(List<GroupBean> groupBeans, OnDeviceResultCallback callback);
}
