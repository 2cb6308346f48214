/*
 * Holds the infrared repeater reply: the BaseResponse status plus a Data wrapper whose
 * infraredinfo list carries one InfraredRepeaterInfoBean per repeater.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;

import java.util.List;

/**
 * Response of the infrared repeater info query; the payload sits under data.infraredinfo.
 */
public class InfraredRepeaterInfoResponse extends BaseResponse {

    public static class Data {
        List<InfraredRepeaterInfoBean> infraredinfo;

        public List<InfraredRepeaterInfoBean> getInfraredinfo() {
            return infraredinfo;
        }

        public void setInfraredinfo(List<InfraredRepeaterInfoBean> infraredinfo) {
            this.infraredinfo = infraredinfo;
        }
    }

    /**
     * Null until setData is called, so callers check it before reading the list of repeaters.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
