package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;

import java.util.List;

/**
 * View contract for device records: live reports, door lock and sensor history, and search.
 */
public interface DeviceRecordViewIF extends ViewIF {
    /**
     * 真实上报设备状态
     *
     * @param uid
     * @param result
     */
    void deviceRecordSuccess(String uid, DeviceAlarmStatus result);

    /**
     * 分类上报
     *
     * @param type
     * @param result
     */
    void classifiedReporting(int type, DeviceAlarmStatus result);

    /**
     * 门锁错误码
     *
     * @param status
     */
    void doorLockErrorCode(String status);

    /**
     * 普通传感器状态
     *
     * @param status
     */
    void sensorErrorCode(String status);

    /**
     * 绘制门锁列表
     *
     * @param type 类型
     * @param list 数据集合
     */
    void loadDoorLockDeviceDetailsRecord(int type, List<DeviceHistoryResponse.HistoryRecord> list);

    /**
     * 正常传感器状态的记录
     *
     * @param status 状态 1: 触发  0： 恢复
     * @param type   type:0(普通告警状态记录)、1(蔬菜仓门锁告警状态记录)
     * @param list   数据列表
     */
    void loadSensorDeviceRecord(int status, int type, List<DeviceHistoryResponse.HistoryRecord> list);

    /**
     * Supplies the query for a custom search, kept apart from getHistoryData, which drives the
     * normal history load.
     */
    DeviceHistory searchHistoryData();

    /**
     * 获取查询的数据集合
     *
     * @param historyList
     */
    void getSearchRecordSuccess(List<DeviceHistoryResponse.HistoryRecord> historyList);

    /**
     * 显示自定义查询对话框
     */
    void showSearchDialog();

    DeviceHistory getHistoryData();

    /**
     * @param list type:0(普通告警状态记录)、1(蔬菜仓门锁告警状态记录)
     */
    void getHistorySuccess(List<DeviceHistoryResponse.HistoryRecord> list);

    /**
     * 开锁异常上报
     */
    void lockAbnormalAlarm(String mac, int type, String code, Long timestamp);

    /**
     * 解锁上报
     *
     * @param mac
     * @param mUnLockStatus
     * @param type
     * @param timestamp
     */
    void unlockingRecord(String mac, int mUnLockStatus, String type, Long timestamp);


}
