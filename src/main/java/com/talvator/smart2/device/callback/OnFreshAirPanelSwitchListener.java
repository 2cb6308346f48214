/*
 * Extends OnSwitchListener with an OnSpeed hook that receives a NoticeBean and an int speed.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.listener.OnSwitchListener;

public interface OnFreshAirPanelSwitchListener extends OnSwitchListener {
    void OnSpeed(NoticeBean noticeBean,int speed);

}
