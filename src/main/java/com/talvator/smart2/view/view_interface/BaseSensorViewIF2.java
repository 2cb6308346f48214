/*
 * Contract for sensor detail screens; it extends ViewIF from the older smart package. The view
 * supplies the device uid, uuid and DeviceBean2. The presenter returns alarm records, voltage and
 * electricity readings, history, push-setting state, arming state and monitoring online status.
 * Push settings go both ways: the view supplies the bean to send, and the results come back
 * through the two push callbacks.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.ViewIF;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.talvator.smart2.device.bean.PushSettingBean;

import java.util.List;

public interface BaseSensorViewIF2 extends ViewIF {

    String deviceUid();

    String uuid();

    void setAdapter();

    void deviceRecord(DeviceAlarmStatus record);

    /**
     * Voltage arrives as a boxed Double, so an implementation must check for null before unboxing.
     */
    void setVoltageValue(Double voltage);

    void initDeviceInfo(DeviceBean2 deviceBean);

    /**
     * The electricity value is a boxed Integer, so null must be handled before any arithmetic.
     */
    void setElectricityValue(Integer electricity);

    void getHistorySuccess(List<DeviceHistory2> history);

    void getElectricitySuccess(Integer power);

    void setPushStatusSuccess(int status);

    void getPushStatusSuccess(PushSettingBean pushSettingBean);

    void updateName(String name);

    /**
     * Supplies the PushSettingBean that the presenter sends when it changes push status.
     */
    PushSettingBean pushParam();

    DeviceBean2 getDeviceBean();

    void armingState(boolean status);

    void  monitoringDeviceOnlineStatus(boolean status);
}
