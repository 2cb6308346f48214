package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.listener.OnTaskListener;

/**
 * Task ids are passed together with a task name, and getTask and deleteTask take them in
 * opposite order. Adding also takes a mode number (addway or mode) beside the scene or sensor bean.
 */
public interface TaskIF {

    /**
     * 注册监听
     */
    void registerDevListener(OnTaskListener listener);

    /**
     * 取消注册监听
     */
    void unRegisterDevListener(OnTaskListener listener);

    /**
     * 与场景一起添加
     */
    void addTimerTaskWithScene(int addway, SceneTimerTaskBean sceneTimerTaskBean, OnDeviceResultCallback callback);

    /**
     * 传感器添加
     */
    void addTaskWithSensor(int mode, SensorTaskBean sensorTaskBean, final OnDeviceResultCallback callback);

    /**
     * 获取任务
     */
    void getTasks( final OnTaskCallback callback);

    /**
     * 根据ID获取任务
     */
    void getTask(Integer taskID,String taskName, final OnTaskCallback callback);

    /**
     * 根据Id删除任务
     */
    void deleteTask(String taskName,Integer taskID, final OnDeviceResultCallback callback);


}
