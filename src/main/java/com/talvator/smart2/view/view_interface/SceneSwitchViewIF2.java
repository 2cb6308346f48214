package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.SceneSwitchBean2;

/**
 * Scene switch contract for the second gateway model. updateDate receives the binding record of
 * the key given by the device bean's index.
 */
public interface SceneSwitchViewIF2 extends BaseViewIF {
    /**
     * online takes the status as an int rather than a boolean.
     */
    void online(int type);

    DeviceBean2 getDeviceBean();

    void updateDate(SceneSwitchBean2 sceneSwitchBean);
}
