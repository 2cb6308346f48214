/*
 * Response type for renaming a device; it adds nothing to BaseResponse.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;

public class UpdateDeviceNameResponse extends BaseResponse {
}
