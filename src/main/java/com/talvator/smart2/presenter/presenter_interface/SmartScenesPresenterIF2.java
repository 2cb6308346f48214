/*
 * Declares the scene editor's calls to add, save, rename, re-icon or delete scenes, and to manage
 * timer tasks by device and task name. deleteScenesMember picks its target through three ints:
 * type, id and whatDevice.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart.bean.SmartModeBean;

public interface SmartScenesPresenterIF2 {

    void updateTimerTaskWithDevice(Integer deviceId);

    void saveScenes();

    void updateScenesName(Integer sceneId, String sceneName);

    void addScenes();

    void deleteScenes();

    void deleteTasks();

    void deleteTimerTaskWithDevice();

    void updateTaskName(String taskName, int taskId);

    void deleteScenesMember(int type, int id, int whatDevice);

    void updateScenesIcon(SmartModeBean bean);
}
