/*
 * Extends BaseResponse with dev holding one CentralConditionerBean rather than the list that
 * CentralAirConditionerResponse holds.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.CentralConditionerBean;

public class CentralConditionerStatesResponse extends BaseResponse {
    CentralConditionerBean dev;

    public CentralConditionerBean getDev() {
        return dev;
    }

    public void setDev(CentralConditionerBean dev) {
        this.dev = dev;
    }
}
