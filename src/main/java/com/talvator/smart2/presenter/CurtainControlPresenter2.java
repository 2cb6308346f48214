/*
 * Presents a curtain motor screen: it fetches the curtain's device record, sends switch and level
 * commands through the SDK instance from getDeviceInstance2, and relays results to the view. Every
 * call identifies the motor by the gateway id and uid of the view's current device bean. While
 * registered as a curtain motor listener, it receives notifications for all devices and passes on
 * only those whose gateway id and uid both match. A reported level is combined with the view's own
 * open flag.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;
import com.talvator.smart2.device.listener.OnCurtainMotorListener;
import com.talvator.smart2.presenter.presenter_interface.CurtainControlPresenterIF2;
import com.talvator.smart2.view.view_interface.CurtainControlViewIF2;
import com.kdlc.lczx.R;

public class CurtainControlPresenter2 implements CurtainControlPresenterIF2, OnCurtainMotorListener {
    private static final String TAG = "CurtainControlPresenter";
    /**
     * This is the sole state. getDeviceBean must return a non-null bean whenever a request is made
     * or a notification arrives.
     */
    private CurtainControlViewIF2 curtainControlViewIF;

    public CurtainControlPresenter2(CurtainControlViewIF2 curtainControlViewIF) {
        this.curtainControlViewIF = curtainControlViewIF;
    }

    @Override
    public void getCurtainOpenLevel() {
        // Fetches the full device record rather than a single level, and hands the whole bean to
        // getCurtainStatus.
        TalvaTorSdk.getDeviceInstance2().getDevice(curtainControlViewIF.getDeviceBean().getChildGatewayId(),
                curtainControlViewIF.getDeviceBean().getDeviceUid(), new OnDeviceCallback() {
                    @Override
                    public void onSuccess(DeviceBean2 deviceBean2) {
                        curtainControlViewIF.getCurtainStatus(deviceBean2);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        curtainControlViewIF.onFailure(errorCode, errorMsg);
                        Log.e(TAG, "getCurtainOpenLevel onError: " + errorCode + "..." + errorMsg);
                    }
                });
    }

    @Override
    public void openOrCloseCurtain(int level) {
        // The level argument is sent as the switch status. onRequestTo3S opens the waiting dialog
        // and onExecuteSuccess closes it.
        TalvaTorSdk.getDeviceInstance2().setSwitchDeviceStatus(curtainControlViewIF.getDeviceBean(), level, new OnDeviceStatusCallback() {
            @Override
            public void onRequestSuccess() {
                Log.e(TAG, "openOrCloseCurtain  onSuccess: ");
            }

            @Override
            public void onRequestTo3S() {
                curtainControlViewIF.showAwaitDialog(R.string.requesting);
            }

            @Override
            public void onExecuteSuccess(int status) {
                curtainControlViewIF.dismissImmediatelyAwaitDialog();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                curtainControlViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }


    @Override
    public void controlCurtain() {
        // Sends the level the view holds at call time. Both outcomes are only logged, and the view
        // is not told of either outcome here.
        TalvaTorSdk.getDeviceInstance2().setCurtainMotorSwitchLevel(curtainControlViewIF.getDeviceBean(), curtainControlViewIF.level(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... params) {
                Log.e(TAG, "controlCurtain  onSuccess: ");
            }


            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "controlCurtain onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void registerCurtain() {
        TalvaTorSdk.getDeviceInstance2().registerListener(this);
    }


    @Override
    public void unRegisterCurtain() {
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(this);
    }

    @Override
    public void onCurtainMotorSwitchLevel(NoticeBean noticeBean) {
        // The reported level is paired with the view's own open() value at the moment the notice
        // arrives, and both go to curtainStatusRecord.
        if (noticeBean.getChildGatewayId().equals(curtainControlViewIF.getDeviceBean().getChildGatewayId()) && noticeBean.getDeviceUid().equals(curtainControlViewIF.getDeviceBean().getDeviceUid()))
            curtainControlViewIF.curtainStatusRecord(noticeBean.getLevel(), curtainControlViewIF.open());
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean) {
        // Online changes use the same gateway-and-uid filter as every other notice in this class.
        if (noticeBean.getChildGatewayId().equals(curtainControlViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(curtainControlViewIF.getDeviceBean().getDeviceUid()))
            curtainControlViewIF.online(noticeBean.getOnline());
    }

    @Override
    public void onState(NoticeBean noticeBean) {
        // Switch state changes are recorded through curtainSwitchStatusRecord, for this device
        // only.
        if (noticeBean.getChildGatewayId().equals(curtainControlViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(curtainControlViewIF.getDeviceBean().getDeviceUid()))
            curtainControlViewIF.curtainSwitchStatusRecord(noticeBean.getState());
    }

    @Override
    public void onDevInfoUpdateName(NoticeBean noticeBean) {
        // Renames here must match both the gateway id and the uid.
        if (noticeBean.getChildGatewayId().equals(curtainControlViewIF.getDeviceBean().getChildGatewayId()) &&
                noticeBean.getDeviceUid().equals(curtainControlViewIF.getDeviceBean().getDeviceUid()))
            curtainControlViewIF.updateName(noticeBean.getName());
    }
}
