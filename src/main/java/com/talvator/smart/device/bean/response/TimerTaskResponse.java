/*
 * Wraps a BaseResponse reply carrying TimerTaskBean entries in timertasks; the getter hands back
 * the stored list itself, which is null until set.
 */
package com.talvator.smart.device.bean.response;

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
