/*
 * Declares one presenter call, getChildDeviceList, which takes a DeviceBean2 identifying the
 * parent device.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart2.device.bean.DeviceBean2;

public interface InfraredChildDeviceListPresenterIF2 {
    void getChildDeviceList(DeviceBean2 deviceBean);
}
