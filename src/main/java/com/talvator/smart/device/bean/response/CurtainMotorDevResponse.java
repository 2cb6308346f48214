/*
 * Extends BaseResponse with a list of CurtainMotorDevBean entries under dev. The list is passed
 * through by reference, with no copying or null checks.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.CurtainMotorDevBean;

import java.util.List;

public class CurtainMotorDevResponse extends BaseResponse {

    List<CurtainMotorDevBean> dev;

    public List<CurtainMotorDevBean> getDev() {
        return dev;
    }

    public void setDev(List<CurtainMotorDevBean> dev) {
        this.dev = dev;
    }

}
