/*
 * Holds the home record reply: the BaseResponse status plus a Data wrapper listing HomeRecordsBean
 * entries.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;

import java.util.List;

/**
 * Response of the home record query; the payload sits under data.records.
 */
public class HomeRecordsResponse extends BaseResponse {

    public static class Data {
        List<HomeRecordsBean> records;

        public List<HomeRecordsBean> getRecords() {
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
