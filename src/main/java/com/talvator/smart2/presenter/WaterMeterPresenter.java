/*
 * Connects a water meter screen to the device SDK. getWaterHistoryData fetches history for the
 * request the view builds and hands the first entry to the view. Once registered as a listener,
 * the presenter forwards pushed water readings, online status and name changes, but only for the
 * view's uuid. Register before expecting pushed notices, and unregister with the same instance.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.listener.OnWaterMeterDevListener;
import com.talvator.smart.presenter.presenter_interface.WaterMeterPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.WaterMeterViewIF;

public class WaterMeterPresenter implements WaterMeterPresenterIF, OnWaterMeterDevListener {
    private static final String TAG = "WaterMeterPresenter";
    private WaterMeterViewIF waterMeterViewIF;

    public WaterMeterPresenter(WaterMeterViewIF waterMeterViewIF) {
        this.waterMeterViewIF = waterMeterViewIF;
    }

    @Override
    public void getWaterHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(waterMeterViewIF.deviceHistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse value) {
                // Success is reported only when the response has a non-empty value list. Only
                // element 0 is passed on; later elements are dropped.
                if (value != null && value.getValue() != null && value.getValue().size() != 0) {
                    waterMeterViewIF.getWaterValueSuccess(value.getValue().get(0));
                } else {
                    Log.e(TAG, "onSuccess: 返回值错误");
                    // A null or empty response becomes a failure with code "-1" and an empty
                    // message, so the view handles it the same way as an SDK error.
                    waterMeterViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String code, String error) {
                waterMeterViewIF.onFailure(code, error);
                Log.e(TAG, "onError :" + error);
            }
        });
    }

    @Override
    public void registeredWaterListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisteredWaterListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void onWaterResult(NoticeBean bean, int deviceId) {
        // Notices for other devices are dropped. The raw bean and deviceId go to the view without
        // decoding.
        if (bean.getUuid().equals(waterMeterViewIF.uuid())) {
            Log.e(TAG, "onWaterResult: " + bean + "..." + deviceId);
            waterMeterViewIF.onWaterResult(bean, deviceId);
        }
    }

    /**
     * Switch notices are ignored by this presenter.
     */
    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int status) {

    }

    @Override
    public void onOnlineStatus(NoticeBean bean, int status) {
        if (bean.getUuid().equals(waterMeterViewIF.uuid())) {
            Log.e(TAG, "onWaterResult: " + bean + "..." + status);
            waterMeterViewIF.onOnlineStatus(bean, status);
        }
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // The uuid argument is the receiver of equals here, so a null uuid throws
        // NullPointerException.
        if (uuid.equals(waterMeterViewIF.uuid())) {
            waterMeterViewIF.updateNameSuccess(name);
        }
    }
}
