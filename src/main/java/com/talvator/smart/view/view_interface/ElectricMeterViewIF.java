/*
 * Electric meter contract: supplies uuid and receives a renamed name, a double reading, and
 * NoticeBean-tagged online and power pushes.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.NoticeBean;

public interface ElectricMeterViewIF extends ViewIF {

    void updateNameSuccess(String name);

    void getElectricSuccess(double electricSuccess);

    String uuid();

    void onOnlineStatus(NoticeBean bean, int status);

    void onPowerValue(NoticeBean bean, double power);
}
