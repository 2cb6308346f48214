/*
 * Extends OnBaseCallback with a success hook that receives a list of CentralConditionerBean
 * entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.CentralConditionerBean;

import java.util.List;

public interface OnCentralAirConditionerCallback extends OnBaseCallback {
    void onSuccess(List<CentralConditionerBean> beans);
}
