/*
 * Presenter contract for device search: start and stop by gateway id, add by deviceIEEE, and
 * rename a device. It mixes DeviceBean2 with the older GroupBean.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart2.device.bean.DeviceBean2;

public interface DeviceSearchPresenterIF2 {

    void startSearchDevice(String gatewayId);

    void stopSearchDevice(String gatewayId);

    void addDeviceWithIEEE(String deviceIEEE);

    void updateDeviceName(DeviceBean2 tb_device, String newDeviceName, GroupBean tempRecordGroupBean);
}
