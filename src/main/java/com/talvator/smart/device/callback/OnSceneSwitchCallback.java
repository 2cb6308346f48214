/*
 * Overloads onSuccess, so implementers must handle both the inherited String varargs form and the
 * scene switch list.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.device.bean.SceneSwitchBean;

import java.util.List;

public interface OnSceneSwitchCallback extends OnDeviceResultCallback{
    void onSuccess(List<SceneSwitchBean> sceneSwitchBeanList);
}
