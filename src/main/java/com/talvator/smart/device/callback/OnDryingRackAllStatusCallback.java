/*
 * Callback whose success method receives the nested device state bean of a drying rack response.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.DryingRackResponse;

public interface OnDryingRackAllStatusCallback extends OnBaseCallback {
    void onSuccess (DryingRackResponse.DevStateBean result);
}
