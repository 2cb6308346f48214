/*
 * Declares group operations: reading the groups of all gateways, renaming one group, adding or
 * updating groups for a single gateway, and deleting groups. Every method returns void, so each
 * outcome arrives through its callback.
 */
package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.device.callback.OnGroupCallback2;

import java.util.List;

/**
 * 分组相关接口
 */

public interface GroupIF2 {
    /**
     * 获取所有网关的分组信息
     *
     * @param callback
     */
    void getAllGroups(OnGroupCallback2 callback);

    /**
     * Renames the group identified by networkId together with groupId. groupId is a boxed Integer,
     * so a null compiles here.
     */
    void updateGroupName(String networkId, String newGroupName, Integer groupId, OnDeviceResultCallback callback);


    /**
     * 添加或者修改分组
     *
     * @param data     分组的列表（该分组列表针对同一个网关）
     * @param callback
     */
    void addOrUpdateGroups(List<GroupBean2> data, OnDeviceResultCallback callback);

    /**
     * 删除分组
     *
     * @param data     存放的都是删除的组信息
     * @param callback
     */
    void deleteGroups(List<DeleteGroupParam> data, OnDeviceResultCallback callback);
}
