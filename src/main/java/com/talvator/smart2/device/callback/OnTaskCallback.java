/*
 * Extends OnBaseCallback with a success hook that receives a TaskBean list.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.TaskBean;

import java.util.List;

public interface OnTaskCallback extends OnBaseCallback {
    void onSuccess(List<TaskBean> taskBeans);
}
