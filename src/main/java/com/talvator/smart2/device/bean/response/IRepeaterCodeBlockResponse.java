/*
 * Extends BaseResponse with dev, a list of IRepeaterCodeBlockBean entries, read and replaced whole
 * through getDev and setDev.
 */
package com.talvator.smart2.device.bean.response;

import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;

import java.util.List;

public class IRepeaterCodeBlockResponse extends BaseResponse{
    List<IRepeaterCodeBlockBean> dev;

    public List<IRepeaterCodeBlockBean> getDev() {
        return dev;
    }

    public void setDev(List<IRepeaterCodeBlockBean> dev) {
        this.dev = dev;
    }

}
