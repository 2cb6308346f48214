/*
 * Links a water meter screen to the device SDK singleton. getWaterHistoryData fetches history and
 * gives the view only the first value. registeredWaterListener subscribes this object to pushed
 * water, online and rename events, and each event is forwarded only when its uuid matches the
 * view's. unRegisteredWaterListener removes the same instance.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.listener.OnWaterMeterDevListener;
import com.talvator.smart.presenter.presenter_interface.WaterMeterPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.WaterMeterViewIF;

public class WaterMeterPresenter implements WaterMeterPresenterIF, OnWaterMeterDevListener {

    /**
     * The view supplies the history request and the uuid used to filter every pushed event.
     */
    private WaterMeterViewIF waterMeterViewIF;

    private static final String TAG = "WaterMeterPresenter";

    public WaterMeterPresenter(WaterMeterViewIF waterMeterViewIF) {
        this.waterMeterViewIF = waterMeterViewIF;
    }

    @Override
    public void getWaterHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(waterMeterViewIF.deviceHistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse response) {
                // A null response, a null value list or an empty list each count as failure "-1"
                // with an empty message. Otherwise only element 0 reaches the view and later
                // elements are ignored.
                if (response != null && response.getValue() != null && response.getValue().size() != 0) {
                    waterMeterViewIF.getWaterValueSuccess(response.getValue().get(0));
                } else {
                    Log.e(TAG, "onSuccess: 返回值错误");
                    waterMeterViewIF.onFailure("-1", "");
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                waterMeterViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "onError :" + errorMsg);
            }
        });
    }

    @Override
    public void registeredWaterListener() {
        // The presenter registers itself as the listener, and unRegisteredWaterListener must be
        // given this same instance.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisteredWaterListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    /**
     * Switch changes are received but ignored.
     */
    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int i) {

    }

    @Override
    public void onWaterResult(NoticeBean noticeBean, int result) {
        // Only notices for the view's device get through, and the notice and its raw result int
        // are passed on unchanged.
        if (noticeBean.getUuid().equals(waterMeterViewIF.uuid())) {
            Log.e(TAG, "onWaterResult: " + noticeBean + "..." + result);

            waterMeterViewIF.onWaterResult(noticeBean, result);
        }

    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int result) {
        if (noticeBean.getUuid().equals(waterMeterViewIF.uuid())) {
            Log.e(TAG, "onWaterResult: " + noticeBean + "..." + result);

            // The int online flag is forwarded as received, together with the notice.
            waterMeterViewIF.onOnlineStatus(noticeBean, result);
        }


    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // A rename for the view's device is forwarded as updateNameSuccess; renames for other
        // devices are dropped.
        if (uuid.equals(waterMeterViewIF.uuid())) {
            waterMeterViewIF.updateNameSuccess(name);
        }
    }


}
