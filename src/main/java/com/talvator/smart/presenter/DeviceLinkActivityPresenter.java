/*
 * Loads groups and devices for a device-linking screen through the SDK device instance and routes
 * the results to the view. A null list on success becomes onFailure with code "-1" and an empty
 * message. SDK errors are passed through unchanged and logged.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.presenter.presenter_interface.DeviceLinkActivityPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.DeviceLinkActivityViewIF;

import java.util.List;

public class DeviceLinkActivityPresenter implements DeviceLinkActivityPresenterIF {
    private static final String TAG = "DeviceLinkActivityPrese";
    private DeviceLinkActivityViewIF deviceLinkActivityViewIF;

    public DeviceLinkActivityPresenter(DeviceLinkActivityViewIF deviceLinkActivityViewIF) {
        this.deviceLinkActivityViewIF = deviceLinkActivityViewIF;
    }

    @Override
    public void getAllGroup() {

        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> list) {
                // A null group list is reported as a failure, so getAllGroupSuccess only ever
                // receives a list.
                if (list == null) {
                    deviceLinkActivityViewIF.onFailure("-1", "");
                } else {
                    deviceLinkActivityViewIF.getAllGroupSuccess(list);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The SDK's code and message reach the view unchanged; only the log adds a prefix.
                deviceLinkActivityViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "onError: 组" + errorMsg);
            }
        });
    }

    @Override
    public void getAllDevice() {

        TalvaTorSdk.getDeviceInstance().getDeviceList(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> list) {
                if (list == null) {
                    deviceLinkActivityViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                deviceLinkActivityViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "onError: 设备" + errorMsg);
            }
        });
    }
}
