/*
 * Holds the air conditioner code reply: the BaseResponse status plus a Data wrapper whose
 * airconditioninfo list carries the codes as strings.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import java.util.List;

/**
 * Response of the air conditioner code query; the payload sits under data.airconditioninfo.
 */
public class AirconditionResponse extends BaseResponse {

    public static class Data {
        List<String> airconditioninfo;

        public List<String> getAirconditioninfo() {
            return airconditioninfo;
        }

        public void setAirconditioninfo(List<String> airconditioninfo) {
            this.airconditioninfo = airconditioninfo;
        }
    }

    /**
     * Null until setData is called, so callers check it before reading the list.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
