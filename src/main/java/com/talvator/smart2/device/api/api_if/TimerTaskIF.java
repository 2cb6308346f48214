/*
 * Declares timer task operations: listing tasks; adding, updating and deleting a task for a device
 * or for a group, each driven by one TimerTaskBean; and registering listeners. Results come back
 * through callbacks instead of return values. registerDevListener and unRegisterDevListener take
 * the same OnTimerTaskListener type, so a listener added with one can be removed with the other.
 */
package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.listener.OnTimerTaskListener;

/**
 * 定时任务接口
 */

public interface TimerTaskIF {
    /**
     * Takes no id or filter, unlike the add, update and delete methods, which each take a
     * TimerTaskBean; the tasks are delivered to OnTimerTaskCallback rather than returned.
     */
    void getTimerTasks(OnTimerTaskCallback callback);

    /**
     * 添加定时任务
     */
    void addTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**
     * 更新定时任务
     */
    void updateTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**
     * 删除定时任务
     */
    void deleteTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);


    /**
     * 添加组定时任务
     */
    void addTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**
     * 更新组定时任务
     */
    void updateTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**
     * 删除组定时任务
     */
    void deleteTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback);

    /**
     * 注册定时任务回调接口
     *
     * @param callback
     */
    void registerDevListener(OnTimerTaskListener callback);

    /**
     * 取消注册定时任务回调接口
     *
     * @param callback
     */
    void unRegisterDevListener(OnTimerTaskListener callback);
}
