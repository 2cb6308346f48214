/*
 * Sensor screen contract that works in two directions. Methods with return values (getHistoryData,
 * pushParam, uuid, deviceUid) let a caller read request inputs from the implementer. The void
 * methods push results and events into it: push status, history records, arming state,
 * electricity, voltage, name, device info, online state and alarm records.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;

import java.util.List;

public interface BaseSensorViewIF extends ViewIF {

    /**
     * @param bean pushStatus：1(开启)、0(关闭)
     */
    void getPushStatusSuccess(PushStatusResponse bean);

    void setPushStatusSuccess(int type);

    /**
     * Pull-style accessor: the implementer builds the DeviceHistory rather than receiving one.
     */
    DeviceHistory getHistoryData();

    /**
     * @param historyList type:0(普通告警状态记录)、1(蔬菜仓门锁告警状态记录)
     */
    void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> historyList);

    PushSettingBean pushParam();

    String uuid();

    /**
     * 布防撤防状态
     */
    void armingState(boolean state);

    void setAdapter();

    /**
     * Takes a boxed Integer, so null can arrive here and in setElectricityValue; check before
     * unboxing.
     */
    void getElectricitySuccess(Integer electricity);

    /**
     * 设置电量值
     */
    void setElectricityValue(Integer electricity);

    /**
     * 更新名称
     */
    void updateName(String name);

    /**
     * 设置电压值
     */
    void setVoltageValue(Double voltage);

    /**
     * A second string identifier alongside uuid; the interface does not tie the two together.
     */
    String deviceUid();

    /**
     * 初始化设备信息
     */
    void initDeviceInfo(DeviceBean deviceBean);

    /**
     * 监听设备在线状态
     */
    void monitoringDeviceOnlineStatus(boolean status);

    /**
     * 处理设备记录及状态上报
     */
    void deviceRecord(DeviceAlarmStatus result);
}
