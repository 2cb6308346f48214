package com.talvator.smart2.device.listener;

import com.talvator.smart.device.bean.TimerTaskBean;

import java.util.List;

/**
 * Describe：定时任务回调接口
 */
public interface OnTimerTaskListener {

    /**
     * 添加定时任务上报
     *
     * @param array_obj 定时任务信息
     */
    void onAddTimerTask(List<TimerTaskBean> array_obj);

    /**
     * 删除定时任务上报
     *
     * @param array_obj 定时任务信息
     */
    void onDeleteTask(List<TimerTaskBean> array_obj);
}
