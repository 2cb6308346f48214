/*
 * Extends BaseResponse with a dev list of CCTLampStatusBean entries, one list per reply; dev stays
 * null until set.
 */
package com.talvator.smart2.device.bean.response;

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
