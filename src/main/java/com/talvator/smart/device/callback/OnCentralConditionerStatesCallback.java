/*
 * Callback interface whose success method receives one central conditioner states response object,
 * not a list.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;

public interface OnCentralConditionerStatesCallback extends OnBaseCallback{
    void onSuccess(CentralConditionerStatesResponse result);
}
