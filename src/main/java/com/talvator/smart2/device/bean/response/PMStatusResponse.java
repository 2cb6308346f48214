/*
 * Extends BaseResponse with devstate holding one PMDevStatusBean, a single object rather than a
 * list.
 */
package com.talvator.smart2.device.bean.response;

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
