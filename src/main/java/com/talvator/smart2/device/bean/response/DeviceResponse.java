/*
 * Extends BaseResponse with params holding a single DeviceBean2 rather than a list.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart2.device.bean.DeviceBean2;

public class DeviceResponse extends BaseResponse {
    DeviceBean2 params;

    public DeviceBean2 getParams() {
        return params;
    }

    public void setParams(DeviceBean2 params) {
        this.params = params;
    }
}
