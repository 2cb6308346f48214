/*
 * Extends BaseResponse with dev, a list of SwitchSpeedBean entries, stored and returned as the
 * same list object.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.SwitchSpeedBean;

import java.util.List;

public class SwitchSpeedResponse extends BaseResponse {
    List<SwitchSpeedBean> dev;

    public List<SwitchSpeedBean> getDev() {
        return dev;
    }

    public void setDev(List<SwitchSpeedBean> dev) {
        this.dev = dev;
    }
}
