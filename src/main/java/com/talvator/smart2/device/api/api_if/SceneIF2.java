package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.callback.OnSceneCallback;

/**
 * 场景接口
 */

public interface SceneIF2 {
    /**
     * 创建或者修改场景
     *
     * @param scene
     * @param callback
     */
    void createOrUpdateScene(AutoSceneBean scene, OnDeviceResultCallback callback);

    /**
     * 删除下场景
     *
     * @param networkId
     * @param sceneId
     * @param callback
     */
    void deleteScene(String networkId, int sceneId, OnDeviceResultCallback callback);

    /**
     * 获取所有的场景
     *
     * @param callback
     */
    void getAllScenes(OnSceneCallback callback);

    /**
     * 开启场景
     *
     * @param networkId
     */
    void startScene(String networkId, OnDeviceResultCallback callback);
}
