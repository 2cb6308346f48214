/*
 * Contract for a curtain screen, using BaseViewIF from the older smart package. The presenter
 * pushes the name, full DeviceBean2 status, status-with-level updates, switch status and online
 * state. The view supplies the target level and open value.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;

public interface CurtainControlViewIF2 extends BaseViewIF {

    void updateName(String name);

    void getCurtainStatus(DeviceBean2 deviceBean2);

    /**
     * Receives both the status and the open/close level in one update, unlike
     * curtainSwitchStatusRecord, which carries status only.
     */
    void curtainStatusRecord(int status, int opencloselevel);

    int level();

    void curtainSwitchStatusRecord(int status);

    int open();

    void online(int online);

    DeviceBean2 getDeviceBean();

}
