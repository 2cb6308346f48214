/*
 * Fresh-air panel contract: supplies uuid, a speed int and DeviceInfo, and receives switch, speed,
 * online and rename updates. Pushed updates carry a NoticeBean or mac identifying their source.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SwitchSpeedBean;

import java.util.List;

public interface FreshAirPanelViewIF extends ViewIF {

    String uuid();

    int speedValue();

    DeviceInfo getDeviceInfo();

    void updateUI(int switchStatus);

    void getSpeedSuccess(List<SwitchSpeedBean> speedBeanList);

    /**
     * 设置无线同步名称
     *
     * @param mac
     * @param name
     */
    void onDevInfoUpdateName(String mac, String name);

    /**
     * Plain variant with no NoticeBean, beside onOnlineStatus, which carries one.
     */
    void online(int status);

    void onOnlineStatus(NoticeBean mac, int status);

    void onSwitchStatusChanged(NoticeBean noticeBean, int status);

    /**
     * @param noticeBean
     * @param status     0:低；1:中；2:高
     */
    void OnSpeed(NoticeBean noticeBean, int status);
}
