/*
 * Presenter for a colour-temperature lamp screen. Its get methods pull switch state, colour
 * temperature and brightness from the SDK, and its set methods push the values the view supplies
 * at call time. Set calls only log success; the view hears only of errors. registerLightListener
 * subscribes this object as a lamp listener, and unRegisterLightListener undoes that. In between,
 * pushed notices are forwarded only when their uuid matches the view's uuid.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.CCTLampStatusBean;
import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.device.bean.DeviceStatusBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.listener.OnLampListener;
import com.talvator.smart.presenter.presenter_interface.ColorTemperatureLampPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.ColorTemperatureLampViewIF;

import java.util.List;

public class ColorTemperatureLampPresenter implements ColorTemperatureLampPresenterIF, OnLampListener {

    private static final String TAG = "ColorTemperatureLampPre";
    private ColorTemperatureLampViewIF colorTemperatureLampViewIF;

    public ColorTemperatureLampPresenter(ColorTemperatureLampViewIF colorTemperatureLampViewIF) {
        this.colorTemperatureLampViewIF = colorTemperatureLampViewIF;
    }

    @Override
    public void getLightStutas() {
        // Switch state is requested for the list of devices the view supplies, not for a single
        // uuid. A null result is ignored and the view is not told.
        TalvaTorSdk.getDeviceInstance().getDeviceSwitchStatus(colorTemperatureLampViewIF.getDeviceInfoList(), new OnDeviceStatusCallback() {

            @Override
            public void onSuccess(List<DeviceStatusBean> list) {
                if (list != null) {
                    colorTemperatureLampViewIF.getLightStatusSuccess(list);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: getLightStutas" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void setLightSwitch() {
        // The target device and the desired switch state both come from the view's
        // setDeviceInfo().
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(colorTemperatureLampViewIF.setDeviceInfo(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                // On success only the first response string is logged; the view is not called.
                Log.e(TAG, "onSuccess: " + response[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: setLightSwitch" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void setColorTemperatureLampValue() {
        // The uuid and colour-temperature value are both read from the view at the moment of the
        // call.
        TalvaTorSdk.getDeviceInstance().setCCTLampCT(colorTemperatureLampViewIF.uuid(), colorTemperatureLampViewIF.colorTemperatureValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                Log.e(TAG, "onSuccess: " + response[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: setColorTemperatureLampValue" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });

    }

    @Override
    public void setColorTemperatureLampBrightness() {

        // Brightness is sent for the view's uuid; on success it is only logged, as with the other
        // set calls.
        TalvaTorSdk.getDeviceInstance().setLampBrightness(
                colorTemperatureLampViewIF.uuid(), colorTemperatureLampViewIF.brightnessValue(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... response) {
                        Log.e(TAG, "onSuccess: " + response[0]);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.e(TAG, "onError: setColorTemperatureLampBrightness" + errorCode + "..." + errorMsg);
                        colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getColorTemperatureLampValue() {
        TalvaTorSdk.getDeviceInstance().getCCTLampStatus(colorTemperatureLampViewIF.uuid(), new OnCCTLampStatusCallback() {
            @Override
            public void onSuccess(List<CCTLampStatusBean> list) {

                // A null list is reported as a failure with code "-1" and an empty message, unlike
                // the switch read, which stays silent.
                if (list != null)
                    colorTemperatureLampViewIF.getonColorTemperatureSuccess(list);
                else {
                    Log.e(TAG, "onError: getColorTemperatureLampValue null");
                    colorTemperatureLampViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: getColorTemperatureLampValue" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getLightBrightness() {
        // Brightness is read through the SDK's curtain-motor level request. The resulting
        // CurtainMotorDevBean list goes to getBrightnessSuccess, and a null list is ignored.
        TalvaTorSdk.getDeviceInstance().getCurtainMotorSwitchLevel(colorTemperatureLampViewIF.uuid(), new OnCurtainMotorCallback() {
            @Override
            public void onSuccess(List<CurtainMotorDevBean> list) {
                if (list != null) {
                    colorTemperatureLampViewIF.getBrightnessSuccess(list);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: getLightBrightness" + errorCode + "..." + errorMsg);
                colorTemperatureLampViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void registerLightListener() {
        // After this call, the lamp notice methods below start forwarding matching events to the
        // view.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterLightListener() {
        // Must be paired with registerLightListener so that notices stop reaching this presenter
        // and its view.
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);

    }

    @Override
    public void onLampBrightness(NoticeBean noticeBean, int brightness) {
        // Notices whose uuid differs from the view's uuid are dropped. The comparison calls equals
        // on the notice's uuid, so that uuid must not be null.
        if (noticeBean.getUuid().equals(colorTemperatureLampViewIF.uuid())) {
            colorTemperatureLampViewIF.onLampBrightness(noticeBean, brightness);
        }
    }

    @Override
    public void onLampCT(NoticeBean noticeBean, int colorTemperature) {
        // Applies the same uuid filter, then passes the value to the view's colour-temperature
        // method.
        if (noticeBean.getUuid().equals(colorTemperatureLampViewIF.uuid())) {
            colorTemperatureLampViewIF.onLampColorTemperature(noticeBean, colorTemperature);

        }
    }

    @Override
    public void onLampColor(NoticeBean noticeBean, int color) {

    }

    @Override
    public void onLampSaturability(NoticeBean noticeBean, int saturability) {

    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int isOnline) {
        // The same uuid filter keeps other devices' online changes off this screen.
        if (noticeBean.getUuid().equals(colorTemperatureLampViewIF.uuid())) {
            colorTemperatureLampViewIF.showOnlineStatus(isOnline);
        }
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int isOn) {
        // The switch state is forwarded only for this lamp, using the same uuid match.
        if (noticeBean.getUuid().equals(colorTemperatureLampViewIF.uuid())) {
            colorTemperatureLampViewIF.showLightStatus(isOn);
        }
    }

    /**
     * Only a rename of this lamp updates the view.
     */
    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        if (uuid.equals(colorTemperatureLampViewIF.uuid())) {
            colorTemperatureLampViewIF.updateDeviceName(name);
        }
    }
}
