/*
 * Requests the device list from the SDK and reports only success or failure to the view given to
 * the constructor. The fetched list itself is never passed to the view by this class.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.presenter.presenter_interface.SelectTempHumPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.SelectTempHumViewIF;

import java.util.List;

public class SelectTempHumPresenter implements SelectTempHumPresenterIF {
    private static final String TAG = "SelectTempHumPresenter";
    private SelectTempHumViewIF selectTempHumViewIF;

    public SelectTempHumPresenter(SelectTempHumViewIF selectTempHumViewIF) {
        this.selectTempHumViewIF = selectTempHumViewIF;
    }

    @Override
    public void getAllDevice() {
        TalvaTorSdk.getDeviceInstance().getDeviceList(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> deviceBeanList) {
                // A non-null list counts as success, even an empty one. A null list is reported
                // through the same onFailure callback as an SDK error, with code "-1" and an empty
                // message.
                if (deviceBeanList != null) {
                    selectTempHumViewIF.getAllDeviceSuccess();
                } else {
                    selectTempHumViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: " + errorCode + "...." + errorMessage);
                selectTempHumViewIF.onFailure(errorCode, errorMessage);
            }
        });

    }


}
