/*
 * Declares the main gateway calls. They cover server, device and gateway-update listeners; the
 * device list and device adding; per-device switch, online state, rssi, naming and deletion; and
 * gateway info, type, naming, reset, upgrade and versions. They also cover history queries and
 * backup and recovery. startWebSocket opens a socket that close shuts down. Most calls take no
 * gateway argument, while setGatewayParam and setAppType accept gateway parameters and an app type
 * on their own.
 */
package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.callback.OnGetGatewayTestVersionCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnServerListener;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;

import java.util.List;

/**
 * Adding devices starts through addDevice or addDeviceWithIEEE and has stopAddDevice as its
 * matching end call. The final modifiers on parameters here do not bind implementing classes in
 * Java.
 */
public interface GatewayIF {

    /**
     * Server listeners are registered apart from the OnDevListener and OnUpdateGatewayListener
     * registrations below.
     */
    void registerListener(OnServerListener onServerListener);

    /**
     * Counterpart of registerListener, taking the same OnServerListener type.
     */
    void unRegisterListener(OnServerListener listener);

    /**
     * 注册监听基础类
     */
    void registerDevListener(OnDevListener listener);

    /**
     * 取消注册监听基础类
     */
    void unRegisterDevListener(OnDevListener listener);

    /**
     * 注册网关类监听
     */
    void registerGatewayListener(OnUpdateGatewayListener listener);

    /**
     * 取消注册网关类监听
     */
    void unRegisterGatewayListener(OnUpdateGatewayListener listener);

    /**
     * 获取设备列表
     */
    void getDeviceList(final OnDeviceListCallback callback);

    /**
     * 获取网关信息
     */
    void getGatewayInfo( GatewayParam gatewayParam,final OnDeviceResultCallback callback);
    /**
     * Overload of getGatewayInfo that differs from the one above only in taking no GatewayParam.
     */
    void getGatewayInfo(final OnDeviceResultCallback callback);
    /**
     * 获取网关类型
     */
    void getGatewayType(GatewayParam gatewayParam,final OnDeviceResultCallback callback);

    /**
     * 设置网关类型
     */
    void setGatewayType(GatewayParam gatewayParam, String type, final OnDeviceResultCallback callback);

    /**
     * 重置网关
     */
    void resetGateway( final GatewayResetType type,final OnDeviceResultCallback callback);

    /**
     * 添加设备
     */
    void addDevice( final OnDeviceResultCallback callback);

    /**
     * 添加设备
     */
    void addDeviceWithIEEE(List<String> ieeeList, final OnDeviceResultCallback callback);

    /**
     * 结束添加设备
     */
    void stopAddDevice( final OnDeviceResultCallback callback);

    /**
     * 获取设备开关状态
     */
    void getDeviceSwitchStatus(List<DeviceInfo> deviceInfoList, final OnDeviceStatusCallback callback);

    /**
     * 设置设备开关状态
     */
    void setDeviceSwitchStatus(DeviceInfo deviceInfo, final OnDeviceResultCallback callback);

    /**
     * 获取设备rssi
     */
    void getDeviceRssi(String deviceUid, final OnDeviceResultCallback callback);

    /**
     * 更新设备名字
     */
    void updateDeviceName(List<DeviceInfo> deviceInfoList, final OnDeviceResultCallback callback);

    /**
     * 获取设备在线状态
     */
    void getDeviceLineStatus(List<DeviceInfo> deviceInfoList, final OnDeviceStatusCallback callback);

    /**
     * 更新网关名字
     */
    void updateGatewayName(String name, final OnDeviceResultCallback callback);

    /**
     * Takes the upgrade type and the upgrade url as plain strings. Version data is fetched
     * separately through getGatewayVersion or getGatewayTestVersion.
     */
    void upgradeGateway(String upgrade_type, String upgrade_url, final OnDeviceResultCallback callback);

    /**
     * 获取网关升级版本
     */
    void getGatewayVersion(String gatewayId, final OnGetGatewayVersionCallback callback);

    /**
     * Same shape as getGatewayVersion for a gatewayId, but it answers through
     * OnGetGatewayTestVersionCallback.
     */
    void getGatewayTestVersion(String gatewayId, final OnGetGatewayTestVersionCallback callback);

    /**
     * 获取实时网关状态
     */
    void getRealTimeGatewayStatus(final OnDeviceResultCallback callback);

    /**
     * 开启webSocket
     */
    void startWebSocket(final GatewayParam gatewayParam);

    /**
     * 关闭webSocket
     */
    void close();

    /**
     * Like getRealTimeGatewayStatus, this takes only a callback. The two differ only by name in
     * this interface.
     */
    void getGatewayStatus(final OnDeviceResultCallback callback);

    /**
     * 删除设备
     */
    void deleteDevices(List<DeviceInfo> deviceInfoList, final OnDeviceResultCallback callback);

    /**
     * 根据设备id获取设备历史记录
     */
    void getDeviceHistory(DeviceHistory deviceHistory, final OnDeviceHistoryCallback callback);

    /**
     * 根据天数获取所有的设备历史记录
     */
    void getAllDeviceHistoryRecord(DeviceHistory deviceHistory, final OnDeviceHistoryCallback callback);

    /**
     * set app type
     */
    void setAppType(int appType);

    /**
     * set gateway info
     */
    void setGatewayParam(GatewayParam gatewayParam);

    /**
     * get wxgateway info
     */
    void getWxGatewayInfo(String productId, final OnWxGatewayCallback callback);

    /**
     * 更新网关和设备的信息
     */
    void updateGatewayOrDevice(int type, final OnDeviceResultCallback callback);

    /**
     * 恢复网关
     */
    void recoverGatewayForGD(int type, final OnDeviceResultCallback callback);

    /**
     * 备份网关
     */
    void backupGatewayForGD(final OnDeviceResultCallback callback);
}
