/*
 * Drying rack screen contract. The implementer returns device info and the current air-dry,
 * drying, disinfection, lighting and dry-type selections as ints. It receives online and run
 * status, per-function status notifications, remaining times and visibility changes for each
 * function's button and time label.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;

import java.util.List;

public interface DryingRackViewIF extends ViewIF {

    List<DeviceInfo> getDeviceInfoList();

    void online(int status);

    DeviceInfo setDeviceSwitchStatus();

    void getDeviceRunStatus(int onlineStatus);

    void updateName(String name);

    /**
     * Nine unnamed ints arrive in one call, and only their argument order gives them meaning, so
     * caller and implementer must change together.
     */
    void getRunningTimeRemaining(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9);

    void workStatusNotification(int workStatus);

    void airDriedStatusNotification(int airDriedStatus);

    void dryingStatusNotification(int dryingStatus);

    void disinfectionStatusNotification(int disinfectionStatus);

    void lightingStatusNotification(int lightingStatus);

    void airDriedStateRemainingTime(int time);

    void dryingStateRemainingTime(int time);

    void disinfectionStateRemainingTime(int time);

    int airDriedSwitch();

    int dryingSwitch();

    int disinfectionSwitch();

    int illuminationSwitch();

    int dryType();

    void showAirDriedStatusButton(int visibility);

    void showAirDriedTimeTextView(int visibility);

    void showDryingStatusButton(int visibility);

    void showDryingTimeTextView(int visibility);

    void showDisinfectionStatusButton(int visibility);

    void showDisinfectionTimeTextView(int visibility);

    void showLightingStatusButton(int visibility);

    String uuid();



}
