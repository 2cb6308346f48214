package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Reply to getgatewaystate: the gateway under dev, read for its online state.
 */
public class GatewayStatusResponse extends BaseResponse {

    /**
     * Reuses GatewayResponse's gateway bean. Null when the reply has no dev.
     */
    GatewayResponse.GatewayBean dev;

    public GatewayResponse.GatewayBean getDev() {
        return dev;
    }
}
