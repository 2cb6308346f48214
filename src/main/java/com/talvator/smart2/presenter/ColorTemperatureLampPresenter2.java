/*
 * Drives a color-temperature lamp screen by turning view requests into device SDK calls, and SDK
 * results back into view updates. The device is identified each time by the child gateway id and
 * device uid of the view's getDeviceBean, so nothing about the device is cached here. Commands for
 * power, color temperature and brightness go out through the SDK instance from getDeviceInstance2,
 * and errors reach the view through onFailure. Between registerLightListener and
 * unRegisterLightListener the presenter also receives light notifications for every device, and it
 * forwards only those that match this view's device.
 */
package com.talvator.smart2.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;
import com.talvator.smart2.device.listener.OnLightListener;
import com.talvator.smart2.presenter.presenter_interface.ColorTemperatureLampPresenterIF2;
import com.talvator.smart2.view.view_interface.ColorTemperatureLampViewIF2;
import com.kdlc.lczx.R;

public class ColorTemperatureLampPresenter2 implements ColorTemperatureLampPresenterIF2, OnLightListener {
    private static final String TAG = "ColorTemperatureLampPresenter2";
    /**
     * This is the only state. The view must return a non-null device bean from getDeviceBean
     * before any request or notification, because every method dereferences it without a check.
     */
    private ColorTemperatureLampViewIF2 colorTemperatureLampViewIF;

    public ColorTemperatureLampPresenter2(ColorTemperatureLampViewIF2 colorTemperatureLampViewIF2) {
        this.colorTemperatureLampViewIF = colorTemperatureLampViewIF2;
    }

    @Override
    public void getDeviceBean() {
        // Fetches the current device record by gateway id and uid. On success the view gets the
        // whole bean to refresh its display.
        TalvaTorSdk.getDeviceInstance2().getDevice(colorTemperatureLampViewIF.getDeviceBean().getChildGatewayId(), colorTemperatureLampViewIF.getDeviceBean().getDeviceUid(), new OnDeviceCallback() {
            @Override
            public void onSuccess(DeviceBean2 deviceBean2) {
                colorTemperatureLampViewIF.getLightStatusSuccess(deviceBean2);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: getLightStutas" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void setLightSwitch(int onOff) {
        // onOff is passed through unchanged. The callback reports stages: acceptance does nothing,
        // onRequestTo3S opens the waiting dialog and onExecuteSuccess closes it, and the returned
        // status is not used.
        TalvaTorSdk.getDeviceInstance2().setSwitchDeviceStatus(colorTemperatureLampViewIF.getDeviceBean(), onOff, new OnDeviceStatusCallback() {
            @Override
            public void onRequestSuccess() {
            }

            @Override
            public void onRequestTo3S() {
                colorTemperatureLampViewIF.showAwaitDialog(R.string.requesting);
            }

            @Override
            public void onExecuteSuccess(int status) {
                colorTemperatureLampViewIF.dismissImmediatelyAwaitDialog();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: setLightSwitch" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getColorTemperatureLampValue() {

    }

    @Override
    public void setColorTemperatureLampValue() {
        // Sends the value the view reports at call time. Success is only logged, and reading
        // params[0] assumes the SDK passes at least one string.
        TalvaTorSdk.getDeviceInstance2().setCCTLampCT(colorTemperatureLampViewIF.getDeviceBean(), colorTemperatureLampViewIF.colorTemperatureValue(), new OnDeviceResultCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(String... params) {
                Log.e(TAG, "onSuccess: " + params[0]);
            }


            @SuppressLint("LongLogTag")
            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: setColorTemperatureLampValue" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void setColorTemperatureLampBrightness() {
        // Uses the same flow as the color temperature setter, but with the view's brightness
        // value; failures go to the view without a log entry.
        TalvaTorSdk.getDeviceInstance2().setBrightnessWithLight(colorTemperatureLampViewIF.getDeviceBean(), colorTemperatureLampViewIF.brightnessValue(), new OnDeviceResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(String... params) {
                Log.e(TAG, "onSuccess: " + params[0]);

            }
        });
    }

    @Override
    public void registerLightListener() {
        // Adds this presenter to the SDK's listener list so the on* callbacks below start firing;
        // unRegisterLightListener removes the same instance.
        TalvaTorSdk.getDeviceInstance2().registerListener(this);
    }

    @Override
    public void unRegisterLightListener() {
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(this);
    }

    @Override
    public void onLightBrightness(NoticeBean noticeBean) {
        // Notifications arrive for every light, so both the gateway id and the uid must match. A
        // notice with the same uid under another gateway is ignored.
        if (noticeBean.getChildGatewayId().equals(colorTemperatureLampViewIF.getDeviceBean().getChildGatewayId()) && noticeBean.getDeviceUid().equals(colorTemperatureLampViewIF.getDeviceBean().getDeviceUid()))
            colorTemperatureLampViewIF.onLampBrightness(noticeBean);
    }

    @Override
    public void onLightHue(NoticeBean noticeBean) {

    }

    @Override
    public void onLightSaturability(NoticeBean noticeBean) {

    }

    @Override
    public void onLightCT(NoticeBean noticeBean) {
        // Applies the same two-id filter as brightness and forwards color temperature changes.
        if (noticeBean.getChildGatewayId().equals(colorTemperatureLampViewIF.getDeviceBean().getChildGatewayId()) && noticeBean.getDeviceUid().equals(colorTemperatureLampViewIF.getDeviceBean().getDeviceUid()))
            colorTemperatureLampViewIF.onLampColorTemperature(noticeBean);
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean) {
        // Here equals is called on the view's ids, so a notice carrying null ids just fails the
        // match instead of throwing.
        if (colorTemperatureLampViewIF.getDeviceBean().getChildGatewayId().equals(noticeBean.getChildGatewayId()) && colorTemperatureLampViewIF.getDeviceBean().getDeviceUid().equals(noticeBean.getDeviceUid()))
            colorTemperatureLampViewIF.showOnlineStatus(noticeBean.getOnline());
    }

    @Override
    public void onState(NoticeBean noticeBean) {
        if (colorTemperatureLampViewIF.getDeviceBean().getChildGatewayId().equals(noticeBean.getChildGatewayId()) && colorTemperatureLampViewIF.getDeviceBean().getDeviceUid().equals(noticeBean.getDeviceUid()))
            colorTemperatureLampViewIF.showLightStatus(noticeBean.getState());
    }

    @Override
    public void onDevInfoUpdateName(NoticeBean noticeBean) {
        // Renames match on uid alone, with an explicit null check, so a rename for the same uid on
        // any gateway updates the name shown here.
        if (noticeBean.getDeviceUid() != null && noticeBean.getDeviceUid().equals(colorTemperatureLampViewIF.getDeviceBean().getDeviceUid())) {
            colorTemperatureLampViewIF.updateDeviceName(noticeBean.getName());
        }
    }
}
