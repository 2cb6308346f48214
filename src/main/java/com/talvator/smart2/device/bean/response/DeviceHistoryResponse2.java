/*
 * Extends BaseResponse with params as a bare list of DeviceHistory2 records, not wrapped in an
 * object as in DeviceListResponse2.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart2.device.bean.DeviceHistory2;

import java.util.List;

public class DeviceHistoryResponse2 extends BaseResponse {

    List<DeviceHistory2> params;

    public List<DeviceHistory2> getParams() {
        return params;
    }

    public void setParams(List<DeviceHistory2> params) {
        this.params = params;
    }
}
