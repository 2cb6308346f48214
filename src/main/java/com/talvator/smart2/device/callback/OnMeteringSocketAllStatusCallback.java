/*
 * Extends OnBaseCallback with a success hook that receives one
 * MeterSocketBeanResponse.DevstateBean.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.MeterSocketBeanResponse;

public interface OnMeteringSocketAllStatusCallback extends OnBaseCallback {
    void onSuccess(MeterSocketBeanResponse.DevstateBean devstateBean);

}
