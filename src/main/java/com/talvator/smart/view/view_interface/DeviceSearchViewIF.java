/*
 * Device search contract: start and stop calls, success and failure callbacks for starting, and a
 * dialog offering a found DeviceBean.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;

public interface DeviceSearchViewIF extends BaseViewIF {

    void startSearch();

    void stopSearch();

    void startSearchSucceed();

    void startSearchFailure();

    void showDeviceAddDialog(DeviceBean deviceBean);
}
