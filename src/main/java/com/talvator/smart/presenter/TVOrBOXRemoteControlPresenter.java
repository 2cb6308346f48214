/*
 * Connects a TV or set-top-box remote screen to the device SDK in two directions. Outgoing,
 * sendControlCommand sends the key parameter supplied by the view and returns either the first
 * result string or the error. Incoming, the presenter acts as the SDK's repeater listener and
 * forwards only control-key reports; all other listener events are received and ignored.
 * registerDevListener and unRegisterDevListener both pass this instance, so the same presenter
 * object must be used for both.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.presenter.presenter_interface.TVOrBOXRemoteControlPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.TVOrBOXRemoteControlViewIF;

public class TVOrBOXRemoteControlPresenter implements TVOrBOXRemoteControlPresenterIF, OnIRepeaterListener {
    private static final String TAG = "TVOrBOXRemoteControlPre";
    private TVOrBOXRemoteControlViewIF tvOrBOXRemoteControlViewIF;

    public TVOrBOXRemoteControlPresenter(TVOrBOXRemoteControlViewIF tvOrBOXRemoteControlViewIF) {
        this.tvOrBOXRemoteControlViewIF = tvOrBOXRemoteControlViewIF;
    }

    @Override
    public void registerDevListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void sendControlCommand() {
        // controlParam is read from the view at send time, so it reflects the key currently
        // chosen.
        TalvaTorSdk.getDeviceInstance().sendIRepeaterKey(tvOrBOXRemoteControlViewIF.controlParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                LogUtils.e(TAG, "onSuccess: " + msgs[0]);
                tvOrBOXRemoteControlViewIF.onSuccess(msgs[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                tvOrBOXRemoteControlViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * This and the other empty handlers drop code-block, study, update, library-save, matching and
     * version reports.
     */
    @Override
    public void onCodeBlock(String deviceId, String code) {

    }

    @Override
    public void onControlKey(String deviceId, int status, int data) {
        // The values are forwarded unchanged with no filtering by deviceId, so the view receives
        // reports for whatever devices the SDK delivers.
        tvOrBOXRemoteControlViewIF.onControlKey(deviceId, status, data);
    }

    @Override
    public void onStudyReport(String deviceId, int keyIndex, int handleIndex, int dataSize) {

    }

    @Override
    public void onUpdateCode(String deviceId, String code) {

    }

    @Override
    public void onSaveCodeLibraryReport(String deviceId, int result) {

    }

    @Override
    public void onMatchingResult(String deviceId, int type, int code) {

    }

    @Override
    public void onIRepeaterVer(String deviceId, String ver) {

    }
}
