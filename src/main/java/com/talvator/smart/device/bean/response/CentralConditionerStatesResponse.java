/*
 * Extends BaseResponse with a single CentralConditionerBean under dev, unlike the list-holding
 * responses. The field is null until setDev is called.
 */
package com.talvator.smart.device.bean.response;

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
