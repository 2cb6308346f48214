/*
 * Contract for a drying-rack screen. The view supplies the uuid, the dry mode, int switch values
 * for drying, air drying, disinfection and lighting, and the DeviceInfo to send. The presenter
 * pushes run status, per-function notifications and remaining times, the visibility of timers and
 * buttons, the name and online state. Timer text views and status buttons are toggled separately
 * for each function through int visibility values.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;

import java.util.List;

/**
 * <p>description：晾衣架相关接口</p>
 */

public interface DryingRackViewIF extends ViewIF {
    /**
     * Despite the set prefix, this returns the DeviceInfo that the presenter uses for a switch
     * command.
     */
    DeviceInfo setDeviceSwitchStatus();

    int dryType();          //烘干模式

    int dryingSwitch();

    int airDriedSwitch();

    int disinfectionSwitch();

    int illuminationSwitch();

    String uuid();

    void getDeviceRunStatus(int runStatus);

    void showDryingTimeTextView(int visibility);

    void showDisinfectionTimeTextView(int visibility);

    void showAirDriedTimeTextView(int visibility);

    void showDryingStatusButton(int visibility);//烘干设置按钮

    void showDisinfectionStatusButton(int visibility);//消毒设置按钮

    void showAirDriedStatusButton(int visibility);//风干设置按钮

    void showLightingStatusButton(int visibility);//照明设置按钮

    void dryingStateRemainingTime(int remainingTime);

    void airDriedStateRemainingTime(int remainingTime);

    void disinfectionStateRemainingTime(int remainingTime);

    void workStatusNotification(int status);

    void dryingStatusNotification(int status);

    void airDriedStatusNotification(int status);

    void disinfectionStatusNotification(int status);

    void lightingStatusNotification(int status);

    void updateName(String name);

    /**
     * Returns the view's DeviceInfo list for the presenter to read.
     */
    List<DeviceInfo> getDeviceInfoList();

    /**
     * The nine ints come in order: drying total and remaining, shade total and remaining,
     * disinfection total and remaining, sterilization total and remaining, then a final drying
     * value. Swapping arguments silently mislabels timers.
     */
    void getRunningTimeRemaining(int dryingTime, int dryingRemaining, int shadeTime,
                                 int shadeRemaining, int disinfectionTime, int disinfectionRemaining,
                                 int sterilizationTime, int sterilizationRemaining, int drying);

    void online(int status);
}
