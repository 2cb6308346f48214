/*
 * Switch callbacks plus an int water status for a NoticeBean.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

public interface OnWaterMeterDevListener extends OnSwitchListener {

    void onWaterResult(NoticeBean waterResult, int waterStatus);

}
