/*
 * Callback interface whose success method receives a list of central air conditioner beans in one
 * call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.CentralConditionerBean;

import java.util.List;

public interface OnCentralAirConditionerCallback extends OnBaseCallback {
    void onSuccess(List<CentralConditionerBean> result);
}
