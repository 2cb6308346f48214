/*
 * Declares scene management calls: list, fetch, create or update, rename, start and delete scenes.
 * Reads answer through OnSceneCallback and writes through OnDeviceResultCallback.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.listener.OnSceneListener;

import java.util.List;

/**
 * createOrUpdateScene chooses its action from the int type and takes a list of scenes. getScene
 * takes both an id and a name, and deleteSceneOrSceneMember takes a single SceneBean.
 */
public interface SceneIF {

    /**
     * 注册设备监听
     */
    void registerDevListener(OnSceneListener listener);

    /**
     * 取消注册设备监听
     */
    void unRegisterDevListener(OnSceneListener listener);

    /**
     * 获取所有场景
     */
    void getAllScenes(final OnSceneCallback callback);

    /**
     * 创建或者更新场景
     */
    void createOrUpdateScene(int type, List<SceneBean> scenes, final OnDeviceResultCallback callback);


    /**
     * 获取场景
     */
    void getScene(Integer sceneID, String sceneName, final OnSceneCallback callback);

    /**
     * 更新场景名字
     */
    void updateSceneName(Integer sceneID, String sceneName, final OnDeviceResultCallback callback);

    /**
     * 启动场景
     */
    void startScene(Integer sceneID, final OnDeviceResultCallback callback);

    /**
     * 删除场景和场景成员
     */
    void deleteSceneOrSceneMember(SceneBean scene, final OnDeviceResultCallback callback);


}
