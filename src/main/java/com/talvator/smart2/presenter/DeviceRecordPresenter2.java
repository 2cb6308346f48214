/*
 * Fetches device history through the SDK for caller-built HistoryParams and hands the list, or the
 * error code and message, straight to the DeviceRecordViewIF2 given at construction.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.device.callback.OnDeviceHistoryCallback2;
import com.talvator.smart2.presenter.presenter_interface.DeviceRecordPresenterIF2;
import com.talvator.smart2.view.view_interface.DeviceRecordViewIF2;

import java.util.List;

public class DeviceRecordPresenter2 implements DeviceRecordPresenterIF2 {
    DeviceRecordViewIF2 deviceRecordViewIF;
    private static final String TAG = "DeviceRecordPresenter2";

    public DeviceRecordPresenter2(DeviceRecordViewIF2 deviceRecordViewIF) {
        this.deviceRecordViewIF = deviceRecordViewIF;
    }

    @Override
    public void getHistoryData(HistoryParams historyParams) {
        TalvaTorSdk.getDeviceInstance2().getDeviceHistory(2, historyParams, new OnDeviceHistoryCallback2() {
            @Override
            public void onSuccess(List<DeviceHistory2> deviceHistories) {
                deviceRecordViewIF.getHistorySuccess(deviceHistories);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                deviceRecordViewIF.onFailure(errorCode,errorMessage);
            }
        });
    }
}
