/*
 * Declares the smart page contract. It takes scene, timer task, task and scene picture lists
 * through setters, plus a getScenesListSuccess callback that carries no data.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;

import java.util.List;

public interface SmartViewIF extends BaseViewIF {
    void setSceneBeanList(List<SceneBean> list);

    void setTimerTaskBeanList(List<TimerTaskBean> list);

    void setTaskBeanList(List<TaskBean> list);

    void setScenePic(List<ScenePicBean> scenePicBeanList);

    void getScenesListSuccess();
}
