/*
 * Response type for a home deletion; it adds nothing to BaseResponse.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;

public class DeleteHomeResponse extends BaseResponse {
}
