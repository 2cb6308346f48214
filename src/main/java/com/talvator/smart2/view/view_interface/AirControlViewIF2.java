/*
 * Contract between an air-conditioner remote screen and its presenter. It extends BaseViewIF from
 * the older smart package, not the one in this package. The presenter pushes code groups, power
 * results and per-setting status values into the view. It pulls back the device bean, the name and
 * the IRepeaterDeviceBean parameters to send.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

public interface AirControlViewIF2 extends com.talvator.smart.view.view_interface.BaseViewIF {

    void getCodeGroup(List<IRepeaterCodeBlockBean> list);

    void openAirConditioningSuccess();

    void closeAirConditioningSuccess();

    void getCurrentAirStatus(int status);

    void setCurrentAirTempStatus(int temp);

    void setCurrentAirModeStatus(int mode);

    void setCurrentAirDirectionStatus(int direction);

    void setCurrentAirSpeedStatus(int speed);

    /**
     * Reports a pressed control key for a device uid together with a type value.
     */
    void onControlKeyRecord(String uid, int key, int type);

    void setOpenAirStatus();

    /**
     * There are separate getters for opening, closing and general control, so each command can
     * read its own parameter bean from the view.
     */
    IRepeaterDeviceBean openControlParam();

    IRepeaterDeviceBean closeControlParam();

    IRepeaterDeviceBean controlParam();

    DeviceBean2 getDeviceBean();

    String getName();
}
