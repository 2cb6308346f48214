/*
 * Switch listener that adds an OnSpeed event carrying a notice bean and an int position.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.listener.OnSwitchListener;

public interface OnFreshAirPanelSwitchListener extends OnSwitchListener{
    void OnSpeed(NoticeBean noticeBean, int position);
}
