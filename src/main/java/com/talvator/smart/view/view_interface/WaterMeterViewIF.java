/*
 * Declares a water meter screen. It supplies a uuid and two DeviceHistory queries, water and
 * electricity. It takes the water value, battery level, online state, water results and renames.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.NoticeBean;

public interface WaterMeterViewIF extends ViewIF {
    void getWaterValueSuccess(Double waterValue);

    String uuid();

    void showElectricityImage(int electricity);

    void onOnlineStatus(NoticeBean noticeBean, int flag);

    void onWaterResult(NoticeBean noticeBean, int result);

    void updateNameSuccess(String title);

    DeviceHistory deviceHistory();

    DeviceHistory deviceElectricityHistory();
}
