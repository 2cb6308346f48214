/*
 * Shared contract for switch-style device screens, using BaseViewIF from the older smart package.
 * The presenter reads the DeviceBean2 from the view, then reports online state, status, rename
 * results and the switch result string.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;

public interface BaseControlDeviceViewIF2 extends BaseViewIF {

    DeviceBean2 getDeviceBean();

    void showDeviceOnline(int online);

    void setSwitchSuccess(String result);

    void showDeviceStatus(int status);

    void updateName(String name);

}
