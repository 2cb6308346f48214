/*
 * Declares timer task calls. Add, update and delete each have a device variant and a group
 * variant, and all six take a TimerTaskBean. getTimerTasks reads the tasks through a single
 * OnTimerTaskCallback.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.listener.OnTimerTaskListener;

public interface TimerTaskIF {

    /**
     * 添加定时任务
     */
    void addTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * 更新定时任务
     */
    void updateTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * 获取定时任务
     */
    void getTimerTasks(OnTimerTaskCallback onTimerTaskCallback);

    /**
     * 删除定时任务
     */
    void deleteTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * 添加定时任务群
     */
    void addTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * 更新定时任务群
     */
    void updateTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * 删除定时任务群
     */
    void deleteTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback onDeviceResultCallback);

    /**
     * Registers an OnTimerTaskListener for timer events pushed outside the one-shot callbacks.
     */
    void registerDevListener(OnTimerTaskListener listener);

    /**
     * Removes a listener of the same OnTimerTaskListener type given to registerDevListener.
     */
    void unRegisterDevListener(OnTimerTaskListener listener);

}
