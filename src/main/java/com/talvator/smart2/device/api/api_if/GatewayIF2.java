package com.talvator.smart2.device.api.api_if;

import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.callback.OnDeviceHistoryCallback2;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.listener.OnBaseListener;

import java.util.List;

/**
 * 网关基础接口
 */

public interface GatewayIF2 {
    /**
     * 关闭网关的连接
     */
    void close();

    /**
     * 设置前置条件
     *
     * @param params 网关参数类
     */
    void setGatewayParam(final GatewayParam params);

    /**
     * 获取网关信息
     *
     * @param params   网关参数类 为 null时，直接获取当前设置的网关信息，否则获取指定网关信息
     * @param callback
     */
    void getGatewayInfo(GatewayParam params, OnDeviceResultCallback callback);

    /**
     * 获取本地存储的网关信息, 支持多网关方案
     *
     * @param callback
     */
    void getGatewayInfo(OnDeviceResultCallback callback);

    /**
     * 上传网关日志
     *
     * @param callback
     */
    void updateGatewayLog(OnDeviceResultCallback callback);

    /**
     * 为GM设备升级
     *
     * @param deviceId
     * @param version  为null 或者 “”，GM会主动检测是否有新版本升级， 否则为指定升级
     * @param callback
     */
    void upgradeForGM(String deviceId, String version, OnDeviceResultCallback callback);

    /**
     * 添加网关或者设备
     *
     * @param childId  子设备Id，例如MCU设备，传 "" 代表当前连接设备
     * @param callback
     */
    void addDevice(String childId, OnDeviceResultCallback callback);

    /**
     * 停止添加设备
     *
     * @param childId  子设备Id，例如MCU设备，传 "" 代表当前连接设备
     * @param callback
     */
    void stopAddDevice(String childId, OnDeviceResultCallback callback);

    /**
     * 获取单个设备
     *
     * @param childId  子设备Id，例如MCU设备，传 "" 代表当前连接设备
     * @param deviceId 设备ID
     * @param callback
     */
    void getDevice(String childId, String deviceId, OnDeviceCallback callback);

    /**
     * 获取设备列表，包括子网关
     *
     * @param callback
     */
    void getDeviceList(OnDeviceListCallback2 callback);

    /**
     * 删除设备
     *
     * @param childId  子设备Id，例如MCU设备，传 "" 代表当前连接设备
     * @param deviceId 设备ID
     * @param callback
     */
    void deleteDevice(String childId, String deviceId, OnDeviceResultCallback callback);

    /**
     * 修改设备名称
     *
     * @param childId  子设备Id，例如MCU设备，传 "" 代表当前连接设备
     * @param deviceId 设备ID
     * @param name     设备你名称
     * @param seq      排序字段
     * @param nickName 别名
     * @param callback
     */
    void updateDeviceName(String childId, String deviceId, String name, int seq, String nickName, OnDeviceResultCallback callback);

    /**
     * 根据IEEE地址添加子网关(使用IEEE地址添加只能是Zigbee设备，如需添加MCU设备，请使用mac地址)
     *
     * @param deviceId 设备ID
     * @param ieee     IEEE地址
     * @param callback
     */
    void addChildGateway(String deviceId, String ieee, OnDeviceResultCallback callback);

    /**
     * 批量添加zigbee设备
     * @param ieeeList  ieee地址列表
     * @param callback
     */
    void addDeviceWithIEEE(List<String> ieeeList, OnDeviceResultCallback callback);

    /**
     * 删除子网关
     *
     * @param childId      MCU设备id
     * @param networkId    子网关id
     * @param callback
     */
    void deleteChildGateway(String childId, String networkId, OnDeviceResultCallback callback);

    /**
     * 获取操作记录（网关和设备）
     *
     * @param startTime      从当前时间开始，往前
     * @param endTime        从当前时间开始，往后
     * @param operateRecordType 操作记录的类型：1：设备操作记录（默认）；2：网关操作记录
     * @param callback   此接口请根据不通的code返回正确或者错误信息
     */
    void getOperateRecord(final Long startTime,final Long endTime,Integer operateRecordType, OnDeviceResultCallback callback);

    /**
     * 获取设备历史数据
     *
     * @param historyParams    设备历史记录实体类
     * @param callback
     */
    void getHistoryForDevice(HistoryParams historyParams, OnDeviceHistoryCallback2 callback);

    /**
     * 获取网关历史数据
     *
     * @param historyParams    网关历史记录实体类
     * @param callback
     */
    void getHistoryForGateway(HistoryParams historyParams, OnDeviceHistoryCallback2 callback);

    /**
     * 注册回调接口
     *
     * @param callback
     */
    void registerListener(OnBaseListener callback);

    /**
     * 取消回调接口
     *
     * @param callback
     */
    void unRegisterListener(OnBaseListener callback);

}
