/*
 * Callback interface for lamps, adding color, saturation, brightness and color-temperature updates
 * to the switch callbacks.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.NoticeBean;

/*
 * 灯回调
 * */
public interface OnLampListener extends OnSwitchListener {

    /**
     * Each lamp callback pairs the NoticeBean with one int value.
     */
    void onLampColor(NoticeBean temp, int lightColor);

    void onLampSaturability(NoticeBean temp, int lightSaturability);

    void onLampBrightness(NoticeBean temp, int lightBrightness);

    void onLampCT(NoticeBean temp, int lightCT);

}
