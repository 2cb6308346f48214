/*
 * Wraps a BaseResponse reply whose payload is a list of IRepeaterCodeBlockBean entries under dev,
 * stored and returned as the same list reference.
 */
package com.talvator.smart.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;

import java.util.List;

public class IRepeaterCodeBlockResponse extends BaseResponse {
    List<IRepeaterCodeBlockBean> dev;

    public List<IRepeaterCodeBlockBean> getDev() {
        return dev;
    }

    public void setDev(List<IRepeaterCodeBlockBean> dev) {
        this.dev = dev;
    }



}
