/*
 * Asks the SDK for the device list for the temperature-humidity selection screen and tells the
 * view whether the request worked. Only the outcome is forwarded: getAllDeviceSuccess takes no
 * arguments, so the list stays inside the callback.
 */
package com.talvator.smart2.presenter;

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
            public void onSuccess(List<DeviceBean> deviceBeans) {
                // An empty list still counts as success; only null becomes failure code "-1" with
                // an empty message.
                if (deviceBeans != null) {
                    selectTempHumViewIF.getAllDeviceSuccess();
                } else {
                    selectTempHumViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String s, String s1) {
                // Logs both codes before passing the error on to the view.
                Log.e(TAG, "onError: " + s + "...." + s1);
                selectTempHumViewIF.onFailure(s, s1);
            }
        });
    }
}
