/*
 * Central air-conditioning control contract. The implementer returns identity, credentials and the
 * chosen mode, speed and temperature as ints. It receives switch results, per-field states, child
 * names and full-state responses for floor-heating and fresh-air panels.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;

import java.util.List;

public interface CentralAirControlViewIF extends ViewIF {
    String uuid();
    void openAirConditioningSuccess();
    void closeAirConditioningSuccess();
    String bingId();
    String bingPassword();

    String name();
    int status();

    void airModeValue(boolean check,int mode);
    void airSpeedValue(boolean check,int speed );
    void airSumValue(int temp);
    /**
     * Argument order here is (temp, check), the reverse of airModeValue and airSpeedValue.
     */
    void airTempValue(int temp,boolean check);
    int setMode();
    int setSpeed();
    int setTemperature();

    void getAllAirChildName(List<String> names);
    int childDeviceId();
    List<String> nameList();
    void showInputDialog();

    void showCentralFloorHeatingAllStates(CentralConditionerStatesResponse response);
    void showCentralFreshAirPanelAllStates(CentralConditionerStatesResponse response);
}
