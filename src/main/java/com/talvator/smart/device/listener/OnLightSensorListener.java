/*
 * Sensor callbacks plus an int illuminance reading for a NoticeBean.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

public interface OnLightSensorListener extends OnSensorListener {
    void onIlluminance(NoticeBean temp, int illuminance);
}
