/*
 * Controls a colour light for the screen showing one device. It sends switch, colour and
 * brightness commands through TalvaTorSdk's device service and fetches the light's current state.
 * While registered as an OnLightListener, it passes pushed notices for that same device on to the
 * view. Every command reads its inputs from the view at call time, apart from the switch status.
 * Each notice handler checks both the child gateway id and the device uid, so notices for other
 * devices are dropped. Notices reach the view only between registerLightListener and
 * unRegisterLightListener.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;
import com.talvator.smart2.device.listener.OnLightListener;
import com.talvator.smart2.presenter.presenter_interface.RGBLightPresenterIF2;
import com.talvator.smart2.view.view_interface.RGBLightViewIF2;
import com.kdlc.lczx.R;

/**
 * Implements OnLightListener as well, so this same instance is what registerListener and
 * unRegisterListener receive.
 */
public class RGBLightPresenter2 implements RGBLightPresenterIF2, OnLightListener {

    private static final String TAG = "RGBLightPresenter2";
    /**
     * Supplies the device bean and the colour, saturation and brightness values, and receives
     * every result.
     */
    private RGBLightViewIF2 rgbLightViewIF;

    public RGBLightPresenter2(RGBLightViewIF2 rgbLightViewIF) {
        this.rgbLightViewIF = rgbLightViewIF;
    }

    /**
     * 设置彩灯开关
     */
    @Override
    public void setLightSwitch(int status) {
        // The status is forwarded unchanged. The dialog opens only from onRequestTo3S and closes
        // in onExecuteSuccess; onRequestSuccess does nothing.
        TalvaTorSdk.getDeviceInstance2().setSwitchDeviceStatus(rgbLightViewIF.getDeviceBean(), status, new OnDeviceStatusCallback() {
            /**
             * 请求等待3s回调
             */
            @Override
            public void onRequestTo3S() {
                rgbLightViewIF.showAwaitDialog(R.string.requesting);
            }

            /**
             * 请求成功回调
             */
            @Override
            public void onRequestSuccess() {

            }

            /**
             * 执行成功回调
             */
            @Override
            public void onExecuteSuccess(int excuteCode) {
                // Closes the dialog opened in onRequestTo3S; the execute code is not used.
                rgbLightViewIF.dismissImmediatelyAwaitDialog();
            }

            /**
             * 失败回调,错误码
             */
            @Override
            public void onError(String errCode, String msg) {
                rgbLightViewIF.onFailure(errCode, msg);
            }
        });

    }

    @Override
    public void setAutoChangeColor() {

    }

    /**
     * 彩灯调色
     */
    @Override
    public void setRGBLightColorValue() {
        Log.e(TAG, "setRGBLightColorValue: " + rgbLightViewIF.colorValue());
        // Hue and saturation are read from the view and sent together in one call. On success the
        // result is only logged, so the view learns of a change only through onLightHue or
        // onLightSaturability if a notice arrives.
        TalvaTorSdk.getDeviceInstance2().setColorWithColorLight(rgbLightViewIF.getDeviceBean(), rgbLightViewIF.colorValue(), rgbLightViewIF.saturationValue(), new OnDeviceResultCallback() {

            /**
             * 成功回调
             *  @param result
             */
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: " + result[0]);
            }

            /**
             * 失败回调
             *  @param errCode
             * @param msg
             */
            @Override
            public void onError(String errCode, String msg) {
                rgbLightViewIF.onFailure(errCode, msg);
            }
        });
    }

    /**
     * 彩灯调亮度
     */
    @Override
    public void setRGBLightBrightness() {

        // As with colour, success is only logged, and the view hears about new brightness only
        // through onLightBrightness.
        TalvaTorSdk.getDeviceInstance2().setBrightnessWithLight(rgbLightViewIF.getDeviceBean(), rgbLightViewIF.brightnessValue(), new OnDeviceResultCallback() {
            /**
             * 成功回调
             *  @param result
             */
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: " + result[0]);
            }

            /**
             * 失败回调
             *  @param errCode
             * @param msg
             */
            @Override
            public void onError(String errCode, String msg) {
                rgbLightViewIF.onFailure(errCode, msg);
            }
        });
    }

    /**
     * 全彩需获取当前的颜色
     */
    @Override
    public void getRGBLightValue() {

        // Looks up the device by child gateway id and device uid. A null result is reported as a
        // failure with code "-1" and an empty message, so the view never receives a null bean.
        TalvaTorSdk.getDeviceInstance2().getDevice(rgbLightViewIF.getDeviceBean().getChildGatewayId(), rgbLightViewIF.getDeviceBean().getDeviceUid(), new OnDeviceCallback() {
            @Override
            public void onSuccess(DeviceBean2 result) {
                if (result != null)
                    rgbLightViewIF.getLightColorSuccess(result);
                else
                    rgbLightViewIF.onFailure("-1", "");
            }

            @Override
            public void onError(String errCode, String msg) {
                rgbLightViewIF.onFailure(errCode, msg);
            }
        });


    }

    /**
     * 彩灯注册
     */
    @Override
    public void registerLightListener() {
        // From here on, the SDK can call the on* handlers below.
        TalvaTorSdk.getDeviceInstance2().registerListener(this);
    }

    /**
     * 彩灯注销
     */
    @Override
    public void unRegisterLightListener() {
        // Must receive the same instance that was registered, which holds because both calls pass
        // this.
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(this);

    }

    @Override
    public void onState(NoticeBean noticeBean) {
        // equals is called on the notice's ids, so they must be non-null. Only a notice for this
        // exact gateway and uid pair updates the on/off display.
        if (noticeBean.getChildGatewayId().equals(rgbLightViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(rgbLightViewIF.getDeviceBean().getDeviceUid()))
            rgbLightViewIF.showLightStatus(noticeBean.getState());
    }

    @Override
    public void onLightCT(NoticeBean noticeBean) {

    }


    @Override
    public void onLightBrightness(NoticeBean noticeBean) {
        // The whole notice is passed on, so the view reads the brightness field itself.
        if (noticeBean.getChildGatewayId().equals(rgbLightViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(rgbLightViewIF.getDeviceBean().getDeviceUid()))
            rgbLightViewIF.onLampBrightness(noticeBean);

    }

    @Override
    public void onLightHue(NoticeBean noticeBean) {
        // Hue notices go to the view's colour handler.
        if (noticeBean.getChildGatewayId().equals(rgbLightViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(rgbLightViewIF.getDeviceBean().getDeviceUid()))
            rgbLightViewIF.onLampColor(noticeBean);

    }

    @Override
    public void onLightSaturability(NoticeBean noticeBean) {
        if (noticeBean.getChildGatewayId().equals(rgbLightViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(rgbLightViewIF.getDeviceBean().getDeviceUid()))
            rgbLightViewIF.onLampSaturability(noticeBean);
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean) {
        // Only the online flag is passed, not the notice.
        if (noticeBean.getChildGatewayId().equals(rgbLightViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(rgbLightViewIF.getDeviceBean().getDeviceUid()))
            rgbLightViewIF.showOnlineStatus(noticeBean.getOnline());
    }

    @Override
    public void onDevInfoUpdateName(NoticeBean noticeBean) {

        // Keeps the displayed name in step with renames pushed for this device.
        if (noticeBean.getChildGatewayId().equals(rgbLightViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(rgbLightViewIF.getDeviceBean().getDeviceUid()))
            rgbLightViewIF.updateDeviceName(noticeBean.getName());

    }


}
