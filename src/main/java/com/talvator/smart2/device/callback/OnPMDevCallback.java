/*
 * Extends OnBaseCallback with a success hook that receives one PMDevStatusBean.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.PMDevStatusBean;

public interface OnPMDevCallback extends OnBaseCallback{
    void onSuccess(PMDevStatusBean pmDevStatusBean);
}
