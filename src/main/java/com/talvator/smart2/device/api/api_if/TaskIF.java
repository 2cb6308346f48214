package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.listener.OnTaskListener;

/**
 * 触发条件接口
 */

public interface TaskIF {


    /**
     * 创建触发条件
     *
     * @param task
     * @param callback
     */
    void addTaskWithSensor(int mode, SensorTaskBean task, OnDeviceResultCallback callback);

    /**
     * 创建触发条件
     *
     * @param task
     * @param callback
     */
    void addTimerTaskWithScene(int mode, SceneTimerTaskBean task, OnDeviceResultCallback callback);




    /**
     * 获取所有触发条件
     */
    void getTasks(OnTaskCallback callback);

    /**
     * 获取单个触发条件
     *
     * @param callback
     */
    void getTask(Integer id, String networkId, OnTaskCallback callback);

    /**
     * 删除触发条件
     *
     * @param id       触发id
     * @param callback
     */
    void deleteTask(String networkId, Integer id, OnDeviceResultCallback callback);

    /**
     * 注册触发条件回调接口
     *
     * @param callback
     */
    void registerDevListener(OnTaskListener callback);

    /**
     * 取消注册触发条件回调接口
     *
     * @param callback
     */
    void unRegisterDevListener(OnTaskListener callback);



}
