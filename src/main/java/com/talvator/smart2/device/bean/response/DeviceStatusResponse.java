/*
 * Extends BaseResponse with dev, a list of DeviceStatusBean entries, read and replaced whole
 * through getDev and setDev.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.DeviceStatusBean;

import java.util.List;

public class DeviceStatusResponse extends BaseResponse {
    List<DeviceStatusBean> dev;

    public List<DeviceStatusBean> getDev() {
        return dev;
    }

    public void setDev(List<DeviceStatusBean> dev) {
        this.dev = dev;
    }


}
