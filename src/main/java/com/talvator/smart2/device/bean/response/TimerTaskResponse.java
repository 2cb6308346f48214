/*
 * Extends BaseResponse with timertasks, a list of TimerTaskBean entries; getTimertasks returns
 * null until setTimertasks is called.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.TimerTaskBean;

import java.util.List;

public class TimerTaskResponse extends BaseResponse {
    List<TimerTaskBean> timertasks;

    public List<TimerTaskBean> getTimertasks() {
        return timertasks;
    }

    public void setTimertasks(List<TimerTaskBean> timertasks) {
        this.timertasks = timertasks;
    }
}
