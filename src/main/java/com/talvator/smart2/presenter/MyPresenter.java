/*
 * Loads user info and two kinds of device history, PM and temperature/humidity, from the SDK and
 * reports them to the view. TAG is not declared here; it is inherited.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.presenter.presenter_interface.MyPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MyViewIF;

public class MyPresenter extends Base implements MyPresenterIF {

    MyViewIF myViewIF;

    public MyPresenter(MyViewIF myViewIF) {
        this.myViewIF = myViewIF;
    }

    @Override
    public void getUserInfo() {
        TalvaTorSdk.getUserInstance().getUserInfo(new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                // The strings from the SDK are dropped; the view only gets the fixed text
                // "success".
                myViewIF.onSuccess("success");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorCode + "====" + errorMsg);
                myViewIF.onFailure(errorCode, errorMsg);

            }

        });
    }

    @Override
    public void getPMHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(myViewIF.pmHistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse deviceHistoryResponse) {

                // Only a non-null response with at least one record reaches the view; an empty
                // result, like an SDK error below, produces no view call at all.
                if (deviceHistoryResponse != null && deviceHistoryResponse.getRecords().size() != 0) {
                    myViewIF.getPmDataSuccess(deviceHistoryResponse);
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Errors are only logged, so the view is never told this request failed.
                Log.e(TAG, "getDeviceHistory...onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void getTempHumHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(myViewIF.tempHumHistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse deviceHistoryResponse) {
                // Unlike the PM request, the response is forwarded with no checks, and errors are
                // again only logged.
                myViewIF.getTempHumDataSuccess(deviceHistoryResponse);

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "getDeviceHistory...onError: " + errorCode + "..." + errorMsg);
            }
        });
    }
}
