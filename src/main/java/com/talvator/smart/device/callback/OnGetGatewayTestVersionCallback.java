/*
 * Callback interface whose success method receives a list of the nested gateway test version
 * entries from the gateway test version response.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.response.GatewayTestVersionResponse;

import java.util.List;

public interface OnGetGatewayTestVersionCallback extends OnBaseCallback{
    void onSuccess (List<GatewayTestVersionResponse.GatewayTestVersion> arg);
}
