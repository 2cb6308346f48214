/*
 * Callback whose success method receives the nested device state bean from a meter socket response
 * object.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.MeterSocketBeanResponse;

public interface OnMeteringSocketAllStatusCallback extends OnBaseCallback {
    void onSuccess (MeterSocketBeanResponse.DevstateBean result);
}
