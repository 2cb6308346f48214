package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Response of unbinding a gateway from a home; only the status carried by BaseResponse is read.
 */
public class GatewayUnLinkResponse extends BaseResponse {
}
