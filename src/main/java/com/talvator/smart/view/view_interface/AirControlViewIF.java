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
     * Despite the get prefix this returns nothing; it hands a desk value to the view.
     */
    void getCurrentAirStatus(int desk);
    void setCurrentAirModeStatus(int mode);
    void setCurrentAirTempStatus(int temp);
    void setCurrentAirSpeedStatus(int speed);
    void setCurrentAirDirectionStatus(int direction);

    void getCodeGroup(List<IRepeaterCodeBlockBean> codeGroup);

    /**
     * Reports the result of a recorded key together with the desk index and tag it belongs to.
     */
    void onControlKeyRecord(String result,int deskIndex,int deskTag);
}
