package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;

import java.util.List;

/**
 * Shared view contract for switch-style devices; the presenter reads device data from the view and
 * pushes status back.
 */
public interface BaseControlDeviceViewIF extends ViewIF {

    /**
     * 切换开关的反馈
     *
     * @param uid
     */
    void setSwitchSuccess(String uid);

    /**
     * 获取设备信息集合
     *
     * @return
     */
    List<DeviceInfo> getDeviceList();

    /**
     * 显示设备状态信息
     *
     * @param mDeviceStatus
     */
    void showDeviceStatus(int mDeviceStatus);

    /**
     * 显示设备在线情况
     *
     * @param onlineStatus
     */
    void showDeviceOnline(int onlineStatus);

    /**
     * openDevice and closeDevice supply the DeviceInfo used for the matching switch request.
     */
    DeviceInfo openDevice();

    DeviceInfo closeDevice();

    String uuid();

    /**
     * 更新设备名称
     *
     * @param name 名称
     */
    void updateName(String name);

}
