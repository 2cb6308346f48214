/*
 * Declares scene editing: adding by gateway id and scene id, renaming, changing the icon through a
 * SmartModeBean, saving, deleting, removing a member by three ids, and managing timer tasks.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.bean.SmartModeBean;

public interface SmartScenesPresenterIF {

    /**
     * 添加场景
     */
    void addScenes(int gatewayID, int sceneID);

    /**
     * 跟改情景名字
     */
    void updateScenesName(Integer sceneId, String sceneName);

    /**
     * 修改图片
     */
    void updateScenesIcon(SmartModeBean smartModeBean);

    /**
     * 删除场景
     */
    void deleteScenes();

    /**
     * 保存场景
     */
    void saveScenes();


    /**
     * 删除场景中的设备
     */
    void deleteScenesMember(int currentSceneId, int selectDeviceTypeId, int designatedDeviceId);

    /**
     * Identifies the task by a timing id string plus an integer task number.
     */
    void updateTaskName(String currentTimingID, int currentTaskNO);

    void deleteTasks();

    /**
     * Takes a single boxed Integer argument.
     */
    void updateTimerTaskWithDevice(Integer intExtra);

    void deleteTimerTaskWithDevice();
}
