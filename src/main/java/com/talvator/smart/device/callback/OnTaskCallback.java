/*
 * Callback interface whose success method receives a list of task beans in one call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.TaskBean;

import java.util.List;

public interface OnTaskCallback extends OnBaseCallback {
    void onSuccess(List<TaskBean> result);
}
