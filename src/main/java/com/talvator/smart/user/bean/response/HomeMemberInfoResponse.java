/*
 * Holds the home member reply: the BaseResponse status plus a Data wrapper listing HomeMemberBean
 * entries.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.HomeMemberBean;

import java.util.List;

/**
 * Response of the home member query; the payload sits under data.homemember.
 */
public class HomeMemberInfoResponse extends BaseResponse {

    public static class Data {
        List<HomeMemberBean> homemember;

        public List<HomeMemberBean> getHomemember() {
            return homemember;
        }
    }

    /**
     * Null until setData is called; check before reading members.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
