package com.talvator.smart.device.bean.push;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

/**
 * One entry of a notice's groupMessages: the groups the report is about.
 */
public class GroupPush {
    /**
     * Null when the entry has no groups key; check before iterating.
     */
    List<GroupBean> groups;

    public List<GroupBean> getGroups() {
        return groups;
    }
}
