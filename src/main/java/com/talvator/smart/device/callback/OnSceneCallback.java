/*
 * Callback interface whose success method receives a list of scene beans in one call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.SceneBean;

import java.util.List;

public interface OnSceneCallback extends OnBaseCallback {
    void onSuccess(List<SceneBean> sceneBeans);
}
