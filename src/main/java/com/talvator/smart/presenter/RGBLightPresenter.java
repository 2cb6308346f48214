/*
 * Relays a colour lamp screen's commands to the device SDK and passes lamp notifications back to
 * that screen. Each command method reads its values from the view when it is called and sends them
 * through TalvaTorSdk.getDeviceInstance(). A successful result is only logged, while every SDK
 * error goes to the view's onFailure. Once registerLightListener has run, the SDK calls the On*
 * handlers below, and they act only when the notice's uuid matches the view's uuid.
 * unRegisterLightListener must be called to stop those callbacks.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.ColorAmbianceLampStatusBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnColorAmbianceLampStatusCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnLampListener;
import com.talvator.smart.presenter.presenter_interface.RGBLightPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.RGBLightViewIF;

import java.util.List;

public class RGBLightPresenter implements RGBLightPresenterIF, OnLampListener {

    private static final String TAG = "RGBLightPresenter";

    /**
     * Supplies every request parameter (uuid, colour, saturation, brightness and the auto-change
     * settings) and receives every result; it is set once in the constructor.
     */
    private RGBLightViewIF rgbLightViewIF;

    public RGBLightPresenter(RGBLightViewIF rgbLightViewIF) {
        this.rgbLightViewIF = rgbLightViewIF;
    }

    @Override
    public void setLightSwitch() {
        // The switch command takes the view's deviceInfoStatus object rather than a uuid. The
        // success log reads strings[0], which relies on the SDK passing at least one string.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(rgbLightViewIF.deviceInfoStatus(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
            }

            @Override
            public void onError(String errInfo, String errMsg) {
                rgbLightViewIF.onFailure(errInfo, errMsg);
            }
        });
    }

    @Override
    public void setRGBLightColorValue() {
        Log.e(TAG, "setRGBLightColorValue: " + rgbLightViewIF.colorValue());
        // Colour and saturation go to the lamp in one request, so both values come from the view
        // as they stand when this method is called.
        TalvaTorSdk.getDeviceInstance().setColorAmbianceLampColor(rgbLightViewIF.uuid(), rgbLightViewIF.colorValue(), rgbLightViewIF.saturationValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {

                Log.e(TAG, "onSuccess: " + strings[0]);
            }

            @Override
            public void onError(String errInfo, String errMsg) {
                rgbLightViewIF.onFailure(errInfo, errMsg);

            }
        });
    }

    @Override
    public void setRGBLightBrightness() {
        // Only the brightness value is sent; colour and saturation are left to
        // setRGBLightColorValue.
        TalvaTorSdk.getDeviceInstance().setLampBrightness(rgbLightViewIF.uuid(), rgbLightViewIF.brightnessValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {

                Log.e(TAG, "onSuccess: " + strings[0]);
            }

            @Override
            public void onError(String errInfo, String errMsg) {
                rgbLightViewIF.onFailure(errInfo, errMsg);

            }
        });
    }

    @Override
    public void getRGBLightValue() {
        // The status query answers asynchronously; the view receives either the full bean list or
        // a failure, never both.
        TalvaTorSdk.getDeviceInstance().getColorAmbianceLampStatus(rgbLightViewIF.uuid(), new OnColorAmbianceLampStatusCallback() {
            @Override
            public void onSuccess(List<ColorAmbianceLampStatusBean> colorAmbianceLampStatusBeanList) {
                // A non-null list is handed over as is, even when it is empty. Only null is
                // reported as a failure, with code "-1" and an empty message, so the view handles
                // it like an SDK error.
                if (null != colorAmbianceLampStatusBeanList) {
                    rgbLightViewIF.getLightColorSuccess(colorAmbianceLampStatusBeanList);
                } else {
                    /**
                     * SDK获取的信息解析错误
                     */
                    rgbLightViewIF.onFailure("-1", "");
                }

            }

            @Override
            public void onError(String errInfo, String errMsg) {
                rgbLightViewIF.onFailure(errInfo, errMsg);
            }
        });
    }

    @Override
    public void registerLightListener() {
        // Passing this makes the SDK deliver lamp and device notices to the handlers in this class
        // until unRegisterLightListener runs.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterLightListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void setAutoChangeColor() {
        // Auto colour change sends option, time and start colour from the view in a single
        // request.
        TalvaTorSdk.getDeviceInstance().setAutoColorChange(rgbLightViewIF.uuid(), rgbLightViewIF.option(), rgbLightViewIF.time(), rgbLightViewIF.startColor(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
            }

            @Override
            public void onError(String errInfo, String errMsg) {
                rgbLightViewIF.onFailure(errInfo, errMsg);
            }
        });
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int i) {
        // The filter calls equals on the view's uuid, so the view must return a non-null uuid
        // whenever notices can arrive.
        if (rgbLightViewIF.uuid().equals(noticeBean.getUuid())) {
            rgbLightViewIF.showOnlineStatus(i);
        }
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int i) {
        // This log runs before the uuid filter, so switch changes from every device are logged,
        // but only matching ones reach the view.
        Log.e(TAG, "onSwitchStatusChanged: " + i);
        if (rgbLightViewIF.uuid().equals(noticeBean.getUuid())) {
            rgbLightViewIF.showLightStatus(i);
        }
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // Name updates arrive as a raw uuid rather than a NoticeBean, so the comparison uses it
        // directly.
        if (rgbLightViewIF.uuid().equals(uuid)) {
            rgbLightViewIF.updateDeviceName(name);
        }
    }

    @Override//灯光
    public void onLampBrightness(NoticeBean noticeBean, int brightness) {
        if (rgbLightViewIF.uuid().equals(noticeBean.getUuid())) {
            Log.e(TAG, "onLampBrightness: " + brightness);
            rgbLightViewIF.onLampBrightness(noticeBean, brightness);
        }
    }

    @Override//灯光
    public void onLampColor(NoticeBean noticeBean, int color) {
        if (rgbLightViewIF.uuid().equals(noticeBean.getUuid())) {
            Log.e(TAG, "onLampColor: " + color);
            rgbLightViewIF.onLampColor(noticeBean, color);
        }
    }

    /**
     * Colour temperature notices are ignored for this lamp screen.
     */
    @Override
    public void onLampCT(NoticeBean noticeBean, int i) {

    }

    @Override//灯光
    public void onLampSaturability(NoticeBean  noticeBean, int sat) {
        // The uuid of every saturation notice is logged before filtering, which shows notices
        // meant for other devices too.
        Log.e(TAG, "onLampSaturability: noticeBean.getUuid()" + noticeBean.getUuid() );
        if (rgbLightViewIF.uuid().equals(noticeBean.getUuid())) {
            Log.e(TAG, "onLampSaturability: " + sat);
            rgbLightViewIF.onLampSaturability(noticeBean, sat);
        }
    }


}
