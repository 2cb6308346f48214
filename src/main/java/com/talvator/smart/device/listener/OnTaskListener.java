/*
 * Callback interface for task additions and deletions, each passed as a TaskBean list.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.TaskBean;

import java.util.List;

public interface OnTaskListener {

    void onAddTask(List<TaskBean> taskBeans); // 存在相同的 更新操作

    void onDeleteTask(List<TaskBean> taskBean);

}
