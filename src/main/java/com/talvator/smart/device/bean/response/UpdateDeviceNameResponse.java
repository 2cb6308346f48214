/*
 * Adds no members to BaseResponse, so only inherited fields carry this reply.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;

public class UpdateDeviceNameResponse extends BaseResponse {


}
