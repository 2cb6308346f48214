/*
 * Extends BaseResponse with params holding one PushSettingBean, passed through unchanged by its
 * getter and setter.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart2.device.bean.PushSettingBean;

public class PushStatusResponse2 extends BaseResponse {
    PushSettingBean params;

    public PushSettingBean getParams() {
        return params;
    }

    public void setParams(PushSettingBean params) {
        this.params = params;
    }
}
