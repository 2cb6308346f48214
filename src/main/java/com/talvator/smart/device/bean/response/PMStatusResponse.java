/*
 * Wraps a BaseResponse reply with a single PMDevStatusBean under devstate, which stays null until
 * set and is returned as stored.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.PMDevStatusBean;

public class PMStatusResponse extends BaseResponse {
    PMDevStatusBean devstate;

    public PMDevStatusBean getDevstate() {
        return devstate;
    }

    public void setDevstate(PMDevStatusBean devstate) {
        this.devstate = devstate;
    }




}
