/*
 * Callback interface for scene changes, each callback passing a SceneBean list for renamed,
 * deleted, created or updated scenes.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.SceneBean;

import java.util.List;

public interface OnSceneListener {

    void onUpdateSceneName(List<SceneBean> sceneBeanList);

    void onDeleteSceneMember(List<SceneBean> sceneBeanList);

    void onCreateOrUpdateScene(List<SceneBean> sceneBean); //只更新场景 更新操作

    void onDeleteScene(List<SceneBean> sceneBeanList);

}
