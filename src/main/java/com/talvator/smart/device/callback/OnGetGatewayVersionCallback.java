/*
 * Callback interface whose success method receives a list of gateway version response objects, one
 * element per entry.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;

import java.util.List;

public interface OnGetGatewayVersionCallback extends OnBaseCallback{
    void onSuccess (List<GatewayVersionResponse> arg);
}
