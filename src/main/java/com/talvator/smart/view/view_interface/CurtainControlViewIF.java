/*
 * Curtain screen contract: supplies uuid, DeviceInfo and open and level ints, and receives motor
 * status lists, status records, online state, NoticeBean-tagged switch changes and renames.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;

import java.util.List;

public interface CurtainControlViewIF extends ViewIF{

    String uuid();

    DeviceInfo getDeviceInfo();
    int open();
    int level();

    void getCurtainStatus(List<CurtainMotorDevBean> curtainMotorDevBean);
    /**
     * The tag and position ints carry no meaning fixed by the interface; caller and implementer
     * must agree on it.
     */
    void curtainStatusRecord(String result, int tag, int position);
    void online(int status);

    void curtainSwitchStatusRecord(NoticeBean curtainNoticeBean, int isOn);
    void updateName(String name);
}
