/*
 * Callback whose success method delivers the List of ScenePicBean that getSceneIcons fetches.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.ScenePicBean;

import java.util.List;

public interface OnSceneIconCallback extends OnBaseCallback {

    void onSuccess(List<ScenePicBean> scenePicBeans);

}
