/*
 * Extends OnBaseCallback with a success hook that receives a list of AutoSceneBean entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart2.device.bean.AutoSceneBean;

import java.util.List;

public interface OnSceneCallback extends OnBaseCallback {
    void onSuccess(List<AutoSceneBean> autoSceneBeans);
}
