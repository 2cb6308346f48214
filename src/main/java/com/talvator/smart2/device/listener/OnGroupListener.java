package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.List;

/**
 * Describe：群组监听器
 */
public interface OnGroupListener extends OnBaseListener{

    /**
     * 添加群组上报
     *
     * @param groupInfo 群组信息
     */
    void onAddGroup(List<GroupBean2> groupInfo);

    /**
     * 删除群组上报
     *
     * @param list 群组id
     */
    void onDeleteGroup(List<DeleteGroupParam> list);

    /**
     * 群组重命名上报
     *
     * @param groupId 群组id
     * @param gateway 网关id
     * @param name    群组名称
     */
    void onUpdateGroupName(Integer groupId, String gateway, String name);
}
