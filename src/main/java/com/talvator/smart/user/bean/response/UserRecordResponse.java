/*
 * Holds the user record reply: the BaseResponse status plus a Data wrapper listing UserRecordBean
 * entries.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.UserRecordBean;

import java.util.List;

/**
 * Response of the user record query; the payload sits under data.records.
 */
public class UserRecordResponse extends BaseResponse {

    public static class Data {
        List<UserRecordBean> records;

        public List<UserRecordBean> getRecords() {
            return records;
        }
    }

    /**
     * Null until setData is called; check before reading records.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
