/*
 * Extends OnBaseCallback with a success hook that receives a list of TimerTaskBean entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.TimerTaskBean;

import java.util.List;

public interface OnTimerTaskCallback extends OnBaseCallback {
    void onSuccess(List<TimerTaskBean> timerTaskBeans);
}
