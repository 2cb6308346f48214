/*
 * Callback with the same shape as OnSceneIconCallback; its success method also delivers a List of
 * ScenePicBean.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.ScenePicBean;

import java.util.List;

public interface OnTaskPicCallback extends OnBaseCallback {

    void onSuccess(List<ScenePicBean> scenePicBeans);

}
