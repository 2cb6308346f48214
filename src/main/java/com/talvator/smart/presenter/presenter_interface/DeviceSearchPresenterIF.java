/*
 * Declares device discovery steps: starting and stopping a scan, adding devices under a gateway
 * id, and updating a found DeviceInfo's name together with a chosen GroupBean.
 */
package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;

public interface DeviceSearchPresenterIF {

    /**
     * 扫描设备
     */
    void startSearchDevice();

    /**
     * 上报设备
     */
    void addDeviceWithIEEE(String gateWayId);

    /**
     * 关闭设备
     */
    void stopSearchDevice();


    /**
     * 请求服务器更新设备
     *
     * @param deviceInfo 当前设备
     * @param bean       选择的群组bean，用于跟新设备icon
     */
    void updateDeviceName(DeviceInfo deviceInfo, GroupBean bean);

}
