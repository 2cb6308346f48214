package com.talvator.smart2.device.listener;

import com.talvator.smart2.device.bean.AutoSceneBean;

/**
 * Describe：场景监听器
 */
public interface OnSceneListener extends OnBaseListener{

    /**
     * 删除场景上报
     *
     * @param id 场景id
     */
    void onDeleteScene(String id);

    /**
     * 执行场景上报
     *
     * @param id 场景id
     */
    void onExecScene(String id);

    /**
     * 添加更新场景上报
     *
     * @param sceneSaveForm 场景信息
     */
    void onCreateOrUpdateScene(AutoSceneBean sceneSaveForm);

}
