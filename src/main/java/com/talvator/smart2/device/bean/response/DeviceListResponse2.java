/*
 * Extends BaseResponse with params, an object whose devices list holds DeviceBean2 entries;
 * reading the list takes getParams().getDevices(), and getParams() returns null until params is
 * set.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

public class DeviceListResponse2 extends BaseResponse{
    DeviceParam params;

    public DeviceParam getParams() {
        return params;
    }

    public void setParams(DeviceParam params) {
        this.params = params;
    }

    public static class DeviceParam{
        List<DeviceBean2> devices;

        public List<DeviceBean2> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceBean2> devices) {
            this.devices = devices;
        }
    }
}
