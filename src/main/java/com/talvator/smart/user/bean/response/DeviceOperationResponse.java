/*
 * Holds the device operation record reply: the BaseResponse status plus a Data wrapper listing
 * DeviceOperation entries.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.user.bean.bean.DeviceOperation;

import java.util.List;

/**
 * Response of the device operation record query; the payload sits under data.deviceoperations.
 */
public class DeviceOperationResponse extends BaseResponse {

    public static class Data {
        List<DeviceOperation> deviceoperations;

        public List<DeviceOperation> getDeviceoperations() {
            return deviceoperations;
        }
    }

    /**
     * Null until setData is called, so check it before reading the records.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
