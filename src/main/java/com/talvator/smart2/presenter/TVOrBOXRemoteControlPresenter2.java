/*
 * Sends one infrared remote-control key press for a TV or set-top box through the second device
 * SDK instance. The device, target uuid, infrared device type and function key all come from the
 * view, and the outcome goes back to it.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.presenter.presenter_interface.TVOrBOXRemoteControlPresenterIF2;
import com.talvator.smart2.view.view_interface.TVOrBOXRemoteControlViewIF2;

public class TVOrBOXRemoteControlPresenter2 implements TVOrBOXRemoteControlPresenterIF2 {
    private static final String TAG = "TVOrBOXRemoteControlPre";
    private TVOrBOXRemoteControlViewIF2 tvOrBOXRemoteControlViewIF;
    public TVOrBOXRemoteControlPresenter2(TVOrBOXRemoteControlViewIF2 tvOrBOXRemoteControlViewIF) {
        this.tvOrBOXRemoteControlViewIF = tvOrBOXRemoteControlViewIF;
    }

    @Override
    public void sendControlCommand() {
        TalvaTorSdk.getDeviceInstance2().controlInfrared(tvOrBOXRemoteControlViewIF.getDeviceBean(),tvOrBOXRemoteControlViewIF.controlParam().getUuid(),tvOrBOXRemoteControlViewIF.controlParam().getInfraredDeviceType(),
                tvOrBOXRemoteControlViewIF.controlParam().getFunctionKey(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        // The first result string is handed to the view unchanged.
                        tvOrBOXRemoteControlViewIF.onSuccess(strings[0]);
                    }

                    @Override
                    public void onError(String errcode, String errMsg) {
                        // Errors show only the SDK message as a toast; the error code is not
                        // shown.
                        tvOrBOXRemoteControlViewIF.showToast(errMsg);
                    }
                });
    }
}
