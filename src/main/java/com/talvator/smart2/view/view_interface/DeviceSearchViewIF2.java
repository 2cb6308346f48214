package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * Contract for device search, using BaseViewIF from the older smart package. It covers start and
 * stop of the search timer, failure and success outcomes, and a dialog for adding a found
 * DeviceBean2.
 */
public interface DeviceSearchViewIF2 extends BaseViewIF {

    //开启定时器
    void startSearch();

    //停止定时器
    void stopSearch();

    //搜索失败
    void startSearchFailure();

    //搜索成功
    void startSearchSucceed();

    //显示添加设备dialog
    void showDeviceAddDialog(DeviceBean2 deviceBean);
}
