/*
 * Holds the room icon reply: the BaseResponse status plus a Data wrapper whose groupinfo list
 * carries one GroupPicBean per icon.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.GroupPicBean;

import java.util.List;

/**
 * Response of the room icon query; the payload sits under data.groupinfo.
 */
public class GroupIconResponse extends BaseResponse {

    public static class Data {
        List<GroupPicBean> groupinfo;

        public List<GroupPicBean> getGroupinfo() {
            return groupinfo;
        }

        public void setGroupinfo(List<GroupPicBean> groupinfo) {
            this.groupinfo = groupinfo;
        }
    }

    /**
     * Null until setData is called, so callers check it before reading the icons.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
