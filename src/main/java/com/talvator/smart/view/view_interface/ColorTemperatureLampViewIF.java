/*
 * Color-temperature lamp contract that works in two directions. The implementer returns uuid,
 * DeviceInfo, brightness and color-temperature values when asked. Void callbacks deliver lamp
 * status lists, online state, name changes and pushed brightness or temperature values, each
 * tagged with a NoticeBean.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.CCTLampStatusBean;
import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.DeviceStatusBean;
import com.talvator.smart.device.bean.NoticeBean;

import java.util.List;

public interface ColorTemperatureLampViewIF extends ViewIF {
    String uuid();

    /**
     * 显示灯状态
     * @param mLightStatus  灯状态 1开，0关
     */
    void showLightStatus(int mLightStatus);

    /**
     * 设置DeviceInfo
     * @return  设备基本信息
     */
    DeviceInfo setDeviceInfo();

    /**
     * 设置亮度
     * @return  亮度值
     */
    int brightnessValue();

    /**
     * 设置色温
     * @return  色温值
     */
    int colorTemperatureValue();

    /**
     * 显示设备是否在线 0在线 1掉线
     * @param mDeviceStatus 设备状态
     */
    void showOnlineStatus(int mDeviceStatus);

    /**
     * 色温灯数据源
     */
    void getonColorTemperatureSuccess(List<CCTLampStatusBean> cctLampStatusBean);

    void getLightStatusSuccess(List<DeviceStatusBean> msg);

    void updateDeviceName(String name);

    /**
     * Returns a list, unlike setDeviceInfo, which returns a single DeviceInfo.
     */
    List<DeviceInfo> getDeviceInfoList();

    /**
     * Unlike brightnessValue, which the implementer returns, this pushes a brightness into the
     * view together with a NoticeBean.
     */
    void onLampBrightness(NoticeBean mac,int brightness);

    /**
     * Push counterpart of colorTemperatureValue, carrying the value with a NoticeBean.
     */
    void onLampColorTemperature(NoticeBean mac,int colorTemperature);

    void getBrightnessSuccess(List<CurtainMotorDevBean> curtainMotorDevBeen);
}
