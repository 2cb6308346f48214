/*
 * Contract for a fresh-air panel. The view supplies the uuid, the desired speed and its
 * DeviceInfo. The presenter pushes UI status, online state, switch and speed changes with their
 * NoticeBean, renames by uid, and speed query results as SwitchSpeedBean.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SwitchSpeedBean;

import java.util.List;

/**
 * <p>description：新风面板接口</p>
 */

public interface FreshAirPanelViewIF extends ViewIF {
    String uuid();

    int speedValue(); //风速

    void updateUI(int status);

    DeviceInfo getDeviceInfo();

    /**
     * There are two online hooks: this one takes a bare value, while onOnlineStatus also carries
     * the NoticeBean that reported it.
     */
    void online(int isOnline);

    void onOnlineStatus(NoticeBean noticeBean, int isOnline);

    void onSwitchStatusChanged(NoticeBean noticeBean, int switchStatus);

    void onDevInfoUpdateName(String uid, String name);

    void OnSpeed(NoticeBean noticeBean, int speed);

    void getSpeedSuccess(List<SwitchSpeedBean> switchSpeedBeanList);
}
