/*
 * Extends BaseResponse with a list of ColorAmbianceLampStatusBean entries under dev. The list is
 * stored and returned by reference, with no copying or null checks.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.ColorAmbianceLampStatusBean;

import java.util.List;

public class ColorAmbianceLampStatusResponse extends BaseResponse {

    List<ColorAmbianceLampStatusBean> dev;

    public List<ColorAmbianceLampStatusBean> getDev() {
        return dev;
    }

    public void setDev(List<ColorAmbianceLampStatusBean> dev) {
        this.dev = dev;
    }
}
