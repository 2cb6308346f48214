/*
 * Extends BaseResponse with a list of CentralConditionerBean entries under dev. The list is stored
 * and returned by reference, with no copying or null checks.
 */
package com.talvator.smart.device.bean.response;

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
