/*
 * Extends BaseResponse with a list of NoticeBean entries. The field is named devs, but its
 * accessors are named getDev and setDev.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.NoticeBean;

import java.util.List;

public class DoorLockDeviceResponse extends BaseResponse {

    List<NoticeBean> devs;

    public List<NoticeBean> getDev() {
        return devs;
    }

    public void setDev(List<NoticeBean> devs) {
        this.devs = devs;
    }
}
