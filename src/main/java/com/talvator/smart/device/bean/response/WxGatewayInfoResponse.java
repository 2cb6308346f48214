package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Reply to wxcameraapplication: besides the code, the user id and key issued for the gateway.
 */
public class WxGatewayInfoResponse extends BaseResponse {
    String userID;
    /**
     * Null when the reply leaves the key out, for example when it carries only the code.
     */
    String userKey;

    public String getUserID() {
        return userID;
    }

    public String getUserKey() {
        return userKey;
    }
}
