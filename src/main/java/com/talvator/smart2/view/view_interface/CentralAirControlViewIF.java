/*
 * Contract for one central air unit's control screen. The view supplies the target child device
 * id, switch status, the requested temperature, speed and mode, the uuid, the name, and the
 * bingId/bingPassword pair. The presenter pushes full state responses for fresh-air and
 * floor-heating panels, child names, individual values and power results.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;

import java.util.List;

public interface CentralAirControlViewIF extends ViewIF {

    void showCentralFreshAirPanelAllStates(CentralConditionerStatesResponse response);

    void getAllAirChildName(List<String> nameList);

    void showCentralFloorHeatingAllStates(CentralConditionerStatesResponse response);

    int childDeviceId(); //当前控制的子设备ID

    int status(); //开关状态

    /**
     * The position of isNetwork differs between methods: it comes second here but first in
     * airModeValue and airSpeedValue, so check argument order for each method.
     */
    void airTempValue(int temp, boolean isNetwork);

    void airModeValue(boolean isNetwork, int mode);

    void openAirConditioningSuccess();

    void closeAirConditioningSuccess();

    String uuid();

    void airSpeedValue(boolean isNetwork, int speed);

    void airSumValue(int value);

    /**
     * Despite the set prefix, these three are getters that return the values the view wants
     * applied.
     */
    int setTemperature();

    int setSpeed();

    int setMode();

    void showInputDialog();

    String name();


    /**绑定序列号与密码*/
    String bingId();
    String bingPassword();

    List<String> nameList();
}
