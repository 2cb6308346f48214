/*
 * Extends BaseResponse with a list of NoticeBean messages; the field is named devs, but its
 * accessors are getDev and setDev.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.NoticeBean;

import java.util.List;

/**
 * <b>服务器返回过来的门锁设备的响应</b>
 */
public class DoorLockDeviceResponse extends BaseResponse {
    /**
     * 关于门锁的消息体
     */
    List<NoticeBean> devs;

    public List<NoticeBean> getDev() {
        return devs;
    }

    public void setDev(List<NoticeBean> devs) {
        this.devs = devs;
    }


}
