/*
 * Extends OnBaseCallback with a success hook that receives a list of SceneSwitchBean entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.SceneSwitchBean;

import java.util.List;

public interface OnSceneSwitchCallback extends OnBaseCallback{
    void onSuccess(List<SceneSwitchBean> sceneSwitchs);
}
