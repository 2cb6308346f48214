/*
 * Wraps a BaseResponse reply with a list of SwitchSpeedBean entries under dev; the accessors store
 * and return the same list reference.
 */
package com.talvator.smart.device.bean.response;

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
