/*
 * Declares a scene execution screen that takes the SceneBean list and exposes adapter and message
 * hooks.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.SceneBean;

import java.util.List;

public interface PerformScenesViewIF extends ViewIF {
    void getAllScenesSuccess(List<SceneBean> list);
    void setAdapter();
    void postMessage();
}
