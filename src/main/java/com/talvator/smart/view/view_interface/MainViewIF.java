/*
 * Declares the main screen contract. Alarm notices come in as a NoticeBean paired with a
 * DeviceAlarmStatus, which the view can turn into push text and a notification aimed at a given
 * Class. Tab and dialog hooks are included.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;

public interface MainViewIF extends BaseViewIF {

    void initMonitorSDK();

    void onAlarmStatusChanged(final NoticeBean noticeBean, final DeviceAlarmStatus alarmStatus);

    String sensorPushContent(final NoticeBean noticeBean, final DeviceAlarmStatus alarmStatus);

    void sensorPushNotification(final NoticeBean noticeBean, final DeviceAlarmStatus alarmStatus, final Class cls);

    void doorDockPushContent(NoticeBean noticeBean, String result);

    void showAppInfoDialog(String title, String content);

    void setTabSelection(int index);
}
