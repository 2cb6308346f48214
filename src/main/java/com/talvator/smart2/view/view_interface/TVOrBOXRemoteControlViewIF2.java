package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * Remote control contract for the second gateway model. controlParam supplies the child device
 * and key; getDeviceBean the repeater that sends it.
 */
public interface TVOrBOXRemoteControlViewIF2 extends BaseViewIF {
    /**
     * The result of a control key comes back as int codes for flag and result, not as a boolean.
     */
    void onControlKey(String uuid, int flag, int result);

    void sendControlCommand(int type);

    IRepeaterDeviceBean controlParam();

    DeviceBean2 getDeviceBean();
}
