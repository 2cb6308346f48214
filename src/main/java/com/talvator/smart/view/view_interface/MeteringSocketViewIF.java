/*
 * Declares a metering socket screen that supplies a uuid and takes device state through a
 * DevstateBean overload of onSuccess.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.MeterSocketBeanResponse;

public interface MeteringSocketViewIF extends ViewIF{
    void onSuccess(MeterSocketBeanResponse.DevstateBean devstateBean);

    String getUuid();
}
