/*
 * Extends OnBaseCallback with a success hook that receives one DryingRackResponse.DevStateBean.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.DryingRackResponse;

public interface OnDryingRackAllStatusCallback extends OnBaseCallback {
    void onSuccess(DryingRackResponse.DevStateBean state);
}
