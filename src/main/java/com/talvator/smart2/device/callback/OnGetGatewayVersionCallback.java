/*
 * Extends OnBaseCallback with a success hook that receives a list of GatewayVersionResponse
 * entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;

import java.util.List;

public interface OnGetGatewayVersionCallback extends OnBaseCallback {
    void onSuccess(List<GatewayVersionResponse> list);
}
