/*
 * Wraps a BaseResponse reply carrying a list of DeviceInfo entries under dev; the accessors pass
 * the list reference through unchanged.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.DeviceInfo;

import java.util.List;

public class IRepeaterVerResponse extends BaseResponse {
    List<DeviceInfo> dev;

    public List<DeviceInfo> getDev() {
        return dev;
    }

    public void setDev(List<DeviceInfo> dev) {
        this.dev = dev;
    }

}
