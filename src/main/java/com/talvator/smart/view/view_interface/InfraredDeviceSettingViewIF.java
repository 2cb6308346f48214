/*
 * Infrared device settings contract: supplies uuid, binding credentials, device name and parameter
 * list, and receives an input-dialog request and the full device list with a position.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;

import java.util.List;

public interface InfraredDeviceSettingViewIF extends ViewIF{
    String uuid();

    String bingId();
    String bingPassword();
    String deviceName();
    List<InfraredRepeaterInfoBean> prarmList();

    void showInputDialog(String name);

    void getAllInfraredDevice(List<InfraredRepeaterInfoBean> list,int position);
}
