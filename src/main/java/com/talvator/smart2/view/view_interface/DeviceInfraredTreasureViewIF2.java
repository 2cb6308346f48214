/*
 * Contract for an infrared hub screen that receives its DeviceBean2 after the list loads.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;

public interface DeviceInfraredTreasureViewIF2 extends BaseViewIF {

    void getInfrareListSuccess(DeviceBean2 deviceBean2);
}
