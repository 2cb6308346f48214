/*
 * Callback interface whose success method receives a list of timer task beans in a single call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.TimerTaskBean;

import java.util.List;

public interface OnTimerTaskCallback extends OnBaseCallback {
    void onSuccess(List<TimerTaskBean> result);
}
