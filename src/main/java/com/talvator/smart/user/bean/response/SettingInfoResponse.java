/*
 * Holds the setting info reply: the BaseResponse status plus a Data wrapper carrying a single
 * SettingInfoBean.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.SettingInfoBean;

/**
 * Response of the setting info query; the payload sits under data.info.
 */
public class SettingInfoResponse extends BaseResponse {

    public static class Data {
        SettingInfoBean info;

        public SettingInfoBean getInfo() {
            return info;
        }

        public void setInfo(SettingInfoBean info) {
            this.info = info;
        }
    }

    /**
     * Null until setData is called, so callers check it before reading info.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
