/*
 * Extends BaseResponse with dev, a list of ColorAmbianceLampStatusBean entries; getDev returns the
 * stored list itself, so changes made to it show in the response.
 */
package com.talvator.smart2.device.bean.response;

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
