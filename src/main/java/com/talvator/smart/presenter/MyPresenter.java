/*
 * Drives the personal page. It asks the user SDK for user info, and the device SDK for two
 * histories (particulate readings, and temperature/humidity), each with a query object the view
 * builds. User-info failures go to the view. Both history calls only log their errors, so the view
 * gets no callback when a history request fails.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.presenter.presenter_interface.MyPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MyViewIF;

/**
 * 我的页面的presenter
 */

public class MyPresenter extends Base implements MyPresenterIF {
    MyViewIF myViewIF;

    public MyPresenter(MyViewIF myViewIF) {
        this.myViewIF = myViewIF;
    }

    @Override
    public void getUserInfo() {
        TalvaTorSdk.getUserInstance().getUserInfo(new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // The returned strings are not passed on; the view only receives the fixed text
                // "success".
                myViewIF.onSuccess("success");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "onError: " + errorCode + "====" + errorMessage);
                myViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }


    @Override
    public void getPMHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(myViewIF.pmHistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse response) {
                // A null response, or one with zero records, ends here with no view callback.
                if (response != null && response.getRecords().size() != 0) {
                    myViewIF.getPmDataSuccess(response);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getDeviceHistory...onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    @Override
    public void getTempHumHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(myViewIF.tempHumHistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse response) {
                // Unlike the particulate history, this response is forwarded without a null or
                // empty check.
                myViewIF.getTempHumDataSuccess(response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getDeviceHistory...onError: " + errorCode + "..." + errorMessage);
            }
        });
    }


}
