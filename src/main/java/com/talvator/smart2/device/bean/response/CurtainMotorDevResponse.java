/*
 * Extends BaseResponse with dev, a list of CurtainMotorDevBean entries, exposed through a plain
 * getter and setter.
 */
package com.talvator.smart2.device.bean.response;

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
