/*
 * Contract for the home page, using BaseViewIF from the older smart package. It covers device list
 * updates, the end of pull-to-refresh and the family list.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

public interface HomeViewIF2 extends BaseViewIF {

    void updateDeviceList(List<DeviceBean2> list);

    void finishRefresh();

    void showFamilyList();

}
