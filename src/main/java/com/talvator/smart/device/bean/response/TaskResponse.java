package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.TaskBean;

import java.util.List;

/**
 * Wraps the tasks list of TaskBean entries answered to GetTasks / getTaskDetail; null when the
 * reply has none.
 */
public class TaskResponse extends BaseResponse {
    List<TaskBean> tasks;

    /**
     * Returns the parsed list itself, so changes to it show in this response.
     */
    public List<TaskBean> getTasks() {
        return tasks;
    }
}
