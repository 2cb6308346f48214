/*
 * Extends BaseResponse with dev, a list of CentralConditionerBean entries, unlike
 * CentralConditionerStatesResponse, whose dev holds a single bean.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.CentralConditionerBean;

import java.util.List;

public class CentralAirConditionerResponse extends BaseResponse {
    List<CentralConditionerBean> dev;

    public List<CentralConditionerBean> getDev() {
        return dev;
    }

    public void setDev(List<CentralConditionerBean> dev) {
        this.dev = dev;
    }
}
