/*
 * Presenter for the curtain control screen. It reads the curtain's open level, switches it open or
 * closed, and sets a level the view supplies, all through the SDK device instance. Once
 * registerCurtain subscribes it as a curtain-motor listener, it also forwards pushed level,
 * online, switch and name notices to the view until unRegisterCurtain is called.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.CurtainMotorDevBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnCurtainMotorListener;
import com.talvator.smart.presenter.presenter_interface.CurtainControlPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.CurtainControlViewIF;

import java.util.List;

public class CurtainControlPresenter implements CurtainControlPresenterIF, OnCurtainMotorListener {

    private static final String TAG = "CurtainControlPresenter";
    private CurtainControlViewIF curtainControlViewIF;

    public CurtainControlPresenter(CurtainControlViewIF curtainControlViewIF) {
        this.curtainControlViewIF = curtainControlViewIF;
    }

    @Override
    public void getCurtainOpenLevel() {
        // A null list is reported as a failure with code "-1" and an empty message. Otherwise the
        // list goes to getCurtainStatus.
        TalvaTorSdk.getDeviceInstance().getCurtainMotorSwitchLevel(curtainControlViewIF.uuid(), new OnCurtainMotorCallback() {
            @Override
            public void onSuccess(List<CurtainMotorDevBean> list) {
                if (list != null) {
                    curtainControlViewIF.getCurtainStatus(list);
                } else {
                    curtainControlViewIF.onFailure("-1", "");

                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The view is told of the error before it is logged.
                curtainControlViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "getCurtainOpenLevel onError: " + errorCode + "..." + errorMsg);

            }
        });
    }

    @Override
    public void openOrCloseCurtain() {
        // The device and the target switch state come from the view's getDeviceInfo(); success is
        // only logged.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(curtainControlViewIF.getDeviceInfo(), new OnDeviceResultCallback() {

            @Override
            public void onSuccess(String... response) {
                Log.e(TAG, "openOrCloseCurtain  onSuccess: ");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "openOrCloseCurtain onError: " + errorCode + "..." + errorMsg);
                curtainControlViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void controlCurtain() {
        // level() is called here for the log and again for the request, so both calls read the
        // view's value.
        Log.e(TAG, "controlCurtain: " + curtainControlViewIF.level());
        TalvaTorSdk.getDeviceInstance().setCurtainMotorSwitchLevel(curtainControlViewIF.uuid(), curtainControlViewIF.level(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                Log.e(TAG, "controlCurtain  onSuccess: ");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                curtainControlViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "controlCurtain onError: " + errorCode + "..." + errorMsg);

            }
        });
    }

    @Override
    public void registerCurtain() {
        // Needed before any of the notice methods below can fire for this presenter.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterCurtain() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }


    @Override
    public void onCurtainMotorSwitchLevel(String uuid, int level) {
        Log.e(TAG, "CurtainControlActivity: ....窗帘电机上报" + level);
        // No uuid filter is applied here. The reported uuid and level are passed on together with
        // the view's open() state, and the view records them.
        curtainControlViewIF.curtainStatusRecord(uuid, level, curtainControlViewIF.open());
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int isOnline) {
        // Only the online status of the view's own curtain is shown.
        if (curtainControlViewIF.uuid().equals(noticeBean.getUuid()))
            curtainControlViewIF.online(isOnline);
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int isOn) {
        // Any non-null notice is forwarded without checking its uuid; a null notice is skipped.
        if (noticeBean != null)
            curtainControlViewIF.curtainSwitchStatusRecord(noticeBean, isOn);
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        Log.e(TAG, "onDevInfoUpdateName: " + name);
        // Only a rename of the view's own curtain is shown. A null uuid would throw.
        if (uuid.equals(curtainControlViewIF.uuid())) {
            curtainControlViewIF.updateName(name);
        }

    }
}
