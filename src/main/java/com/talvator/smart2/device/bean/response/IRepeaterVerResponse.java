/*
 * Extends BaseResponse with dev, a list of DeviceInfo entries, each accessor passing the list
 * through unchanged.
 */
package com.talvator.smart2.device.bean.response;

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
