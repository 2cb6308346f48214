/*
 * Extends BaseResponse with a list of CCTLampStatusBean entries under dev. The list is stored and
 * returned by reference, without checks.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.CCTLampStatusBean;

import java.util.List;

public class CCTLampStatusResponse extends BaseResponse {

    List<CCTLampStatusBean> dev;

    public List<CCTLampStatusBean> getDev() {
        return dev;
    }

    public void setDev(List<CCTLampStatusBean> dev) {
        this.dev = dev;
    }
}
