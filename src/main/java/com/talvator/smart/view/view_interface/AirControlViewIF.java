package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;

import java.util.List;

/**
 * View contract for the air conditioner remote; the presenter pulls request parameters from the
 * view and pushes status back to it.
 */
public interface AirControlViewIF extends ViewIF {

    String uuid();

    /**
     * Opening, closing and general control each take their own IRepeaterDeviceBean, so a request
     * can differ by action.
     */
    IRepeaterDeviceBean openControlParam();

    IRepeaterDeviceBean closeControlParam();

    IRepeaterDeviceBean controlParam();

    void setOpenAirStatus();

    void openAirConditioningSuccess();

    void closeAirConditioningSuccess();

    String firmwareVersion();

    /**
     * Despite the get prefix this returns nothing; it hands a key value to the view.
     */
    void getCurrentAirStatus(int key);
    void setCurrentAirModeStatus(int mode);
    void setCurrentAirTempStatus(int temp);
    void setCurrentAirSpeedStatus(int speed);
    void setCurrentAirDirectionStatus(int direction);

    void getCodeGroup(List<IRepeaterCodeBlockBean> codeGroup);

    /**
     * Reports a key the repeater sent for the device with this uuid, with its infrared device type.
     */
    void onControlKeyRecord(String uuid,int infraredDeviceType,int key);
}
