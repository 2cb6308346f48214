/*
 * Contract for an electricity meter screen. The view supplies the uuid. The presenter reports
 * total energy as a double, live power and online state with their NoticeBean, and rename results.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.NoticeBean;

public interface ElectricMeterViewIF extends ViewIF {


    String uuid();

    void getElectricSuccess(double energy);

    void onPowerValue(NoticeBean noticeBean, double activePower);

    void onOnlineStatus(NoticeBean noticeBean, int isOnline);

    void updateNameSuccess(String name);

}
