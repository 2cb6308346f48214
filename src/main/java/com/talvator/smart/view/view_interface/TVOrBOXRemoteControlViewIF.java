/*
 * Declares a remote control screen that supplies an IRepeaterDeviceBean and takes key results per
 * uuid as two ints.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.IRepeaterDeviceBean;

public interface TVOrBOXRemoteControlViewIF extends ViewIF{
    void onControlKey(String uuid, int flag, int result);
    void sendControlCommand(int type);
    IRepeaterDeviceBean controlParam();
}
