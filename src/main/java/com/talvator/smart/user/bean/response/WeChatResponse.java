package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;

/**
 * Response of binding or unbinding a WeChat account; only the status carried by BaseResponse is
 * read.
 */
public class WeChatResponse extends BaseResponse {
}
