/*
 * Holds a report sent up by a device of the second gateway model: the reporting uid, an uptime and
 * a NoticeBean payload under params, alongside whatever BaseResponse2 carries.
 */
package com.talvator.smart2.device.bean.reported;

import com.talvator.smart2.base.BaseResponse2;
import com.talvator.smart2.device.bean.NoticeBean;

public class DeviceReported extends BaseResponse2{
    String uid;
    Long uptime;

    NoticeBean params;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getUptime() {
        return uptime;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    public NoticeBean getParams() {
        return params;
    }

    /**
     * Returns this, so it can be chained straight after construction.
     */
    public DeviceReported setParams(NoticeBean params) {
        this.params = params;
        return this;
    }
}
