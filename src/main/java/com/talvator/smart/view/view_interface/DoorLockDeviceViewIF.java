/*
 * Door lock screen contract that works in two directions. Pull methods (deviceInfo, openDoorLock,
 * getHistoryData, pushParam, deviceUid, uuid) let a caller read request inputs from the screen.
 * The void methods push results and real-time events into it: arming state, battery and voltage,
 * online status, and unlock and alarm reports, each tagged with a NoticeBean and a boxed Long
 * timestamp. History pages and push-setting results arrive the same way.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;

import java.util.List;

public interface DoorLockDeviceViewIF extends ViewIF {

    /**
     * 布防撤防状态
     *
     * @param armingState
     */
    void armingState(boolean armingState);

    /**
     * Takes a boxed Integer, so null may arrive; unbox only after a check.
     */
    void setElectricityValue(Integer electricity);

    /**
     * Returns a single DeviceInfo, while openDoorLock returns a list.
     */
    DeviceInfo deviceInfo();

    /**
     * 开锁
     */
    List<DeviceInfo> openDoorLock();

    /**
     * 初始化设备信息
     *
     * @param deviceBean
     */
    void initDeviceInfo(DeviceBean deviceBean);

    /**
     * 监听设备在线状态
     *
     * @param mac
     * @param result
     */
    void monitoringDeviceOnlineStatus(String mac, boolean result);

    /**
     * 布防撤防实时
     *
     * @param mac
     * @param status
     */
    void monitoringActivation(String mac, int status);

    /**
     * 开锁结果
     */
    void onUnlockResult(NoticeBean mac, int rfid, String lockResult, Long timestamp);

    /**
     * 远程开锁结果
     */
    void onRemoteUnlockResult(NoticeBean mac, int rfid, String lockResult, Long timestamp);

    /**
     * 门锁警报
     */
    void onLockAlarm(NoticeBean mac, int lock, String lockAlarm, Long timestamp);

    /**
     * Receives the whole NoticeBean with no separate value, unlike the other event callbacks.
     */
    void onVoltageStatus(NoticeBean noticeBean);

    /**
     * The battery value is boxed as well and may be null.
     */
    void getStandardBatterySuccess(Integer battery);

    DeviceHistory getHistoryData();

    /**
     * Counterpart of setPushStatusSuccess, which reports completion only as an int type.
     */
    void getPushStatusSuccess(PushStatusResponse pushStatus);

    /**
     * Takes the same record type as loadDeviceRecord; the interface keeps the two as separate
     * entry points.
     */
    void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> historyList);

    /**
     * Pull-style: the implementer builds the PushSettingBean the caller sends.
     */
    PushSettingBean pushParam();


    /**
     * 开启报警接口 type=0
     * 巡检报警接口 type=1
     */
    void setPushStatusSuccess(int type);

    /**
     * One of two string identifiers, with uuid below; the interface does not relate them.
     */
    String deviceUid();

    String uuid();

    /**
     * 更新名称
     */
    void updateName(String name);

    /**
     * 回填记录
     *
     * @param historyList
     */
    void loadDeviceRecord(List<DeviceHistoryResponse.HistoryRecord> historyList);
}
