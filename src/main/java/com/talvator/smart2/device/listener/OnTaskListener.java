package com.talvator.smart2.device.listener;

import com.talvator.smart.device.bean.TaskBean;

import java.util.List;

/**
 * Describe：任务回调接口
 */
public interface OnTaskListener {

    /**
     * 添加任务上报
     *
     * @param array_obj 任务信息
     */
    void onAddTask(List<TaskBean> array_obj);

    /**
     * 删除任务上报
     *
     * @param array_obj 任务信息
     */
    void onDeleteTask(List<TaskBean> array_obj);
}
