/*
 * Callback interface whose success method receives one push status response object in a single
 * call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.PushStatusResponse;

public interface OnPushStatusCallback extends OnBaseCallback {
    void onSuccess(PushStatusResponse result);
}
