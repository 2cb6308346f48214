/*
 * Extends OnBaseCallback with a success hook that receives a single
 * CentralConditionerStatesResponse.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;

public interface OnCentralConditionerStatesCallback extends OnBaseCallback {
    void onSuccess(CentralConditionerStatesResponse response);
}
