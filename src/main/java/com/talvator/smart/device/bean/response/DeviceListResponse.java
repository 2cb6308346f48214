/*
 * Extends BaseResponse with a list of DeviceBean entries under dev, stored and returned by
 * reference without checks.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.DeviceBean;

import java.util.List;

public class DeviceListResponse extends BaseResponse {

    List<DeviceBean> dev;

    public List<DeviceBean> getDev() {
        return dev;
    }

    public void setDev(List<DeviceBean> dev) {
        this.dev = dev;
    }
}
