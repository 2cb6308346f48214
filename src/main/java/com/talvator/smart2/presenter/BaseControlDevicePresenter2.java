/*
 * Presenter that turns a device on or off through the SDK and keeps the view's status display in
 * step with both command results and pushed notices. openDeviceSwitch and closeDeviceSwitch send
 * status 1 and 0 with identical callback handling. Acceptance of the request reports "success",
 * onRequestTo3S raises a waiting dialog, and execution success dismisses the dialog and shows the
 * status the device returned. Errors go to onFailure and the log. Once registerDevListener adds
 * this object as a switch listener, onState shows states pushed for the same device, until
 * unRegisterDevListener removes it.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;
import com.talvator.smart2.device.listener.OnSwitchListener;
import com.talvator.smart2.presenter.presenter_interface.BaseControlDevicePresenterIF2;
import com.talvator.smart2.view.view_interface.BaseControlDeviceViewIF2;
import com.kdlc.lczx.R;

public class BaseControlDevicePresenter2 implements BaseControlDevicePresenterIF2, OnSwitchListener {
    private static final String TAG = "BaseControlDevicePresenter";
    /**
     * The view provides the device used to filter pushed notices and receives every status and
     * error, so it is read on each callback.
     */
    private BaseControlDeviceViewIF2 baseControlDeviceViewIF;

    public BaseControlDevicePresenter2(BaseControlDeviceViewIF2 baseControlDeviceViewIF) {
        this.baseControlDeviceViewIF = baseControlDeviceViewIF;
    }

    @Override
    public void closeDeviceSwitch(DeviceBean2 device) {
        // Status 0 asks for off and openDeviceSwitch sends 1; the device bean is passed in by the
        // caller, not read from the view.
        TalvaTorSdk.getDeviceInstance2().setSwitchDeviceStatus(device, 0, new OnDeviceStatusCallback() {
            @Override
            public void onRequestSuccess() {
                baseControlDeviceViewIF.setSwitchSuccess("success");
            }

            @Override
            public void onRequestTo3S() {
                // The waiting dialog only appears if the SDK fires this callback; a request that
                // completes without it never shows the dialog, and onExecuteSuccess dismisses it
                // when it does.
                baseControlDeviceViewIF.showAwaitDialog(R.string.requesting);
            }

            @Override
            public void onExecuteSuccess(int status) {
                baseControlDeviceViewIF.dismissImmediatelyAwaitDialog();
                // The status shown is the one the device reports back, not the requested 0, so the
                // display reflects the device's real state.
                baseControlDeviceViewIF.showDeviceStatus(status);
            }

            @Override
            public void onError(String sn, String error) {
                baseControlDeviceViewIF.onFailure(sn, error);
                LogUtils.e(TAG, "onError: " + error);
            }
        });


    }

    @Override
    public void openDeviceSwitch(DeviceBean2 device) {
        TalvaTorSdk.getDeviceInstance2().setSwitchDeviceStatus(device, 1, new OnDeviceStatusCallback() {
            @Override
            public void onRequestSuccess() {
                baseControlDeviceViewIF.setSwitchSuccess("success");
            }

            @Override
            public void onRequestTo3S() {
                baseControlDeviceViewIF.showAwaitDialog(R.string.requesting);
            }

            @Override
            public void onExecuteSuccess(int status) {
                baseControlDeviceViewIF.dismissImmediatelyAwaitDialog();
                baseControlDeviceViewIF.showDeviceStatus(status);
            }

            @Override
            public void onError(String sn, String error) {
                baseControlDeviceViewIF.onFailure(sn, error);
                LogUtils.e(TAG, "onError: " + error);
            }
        });
    }


    @Override
    public void controlSoundAndLightAlarmSwitch(int status) {

    }

    @Override
    public void getSwitchStatus() {

    }

    @Override
    public void registerDevListener() {
        // Passing this registers the presenter as an OnSwitchListener, which is what routes
        // notices to onState.
        TalvaTorSdk.getDeviceInstance2().registerListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(this);
    }

    @Override
    public void onOnlineStatus(NoticeBean deviceInfo) {

    }

    @Override
    public void onState(NoticeBean noticeBean) {
        // Both the uid and the index must match. For example, with a view device of uid "A" and
        // index "2", a notice for uid "A" and index "1" is ignored, and only a notice for "A" and
        // "2" updates the display.
        if (noticeBean.getDeviceUid().equals(baseControlDeviceViewIF.getDeviceBean().getDeviceUid())) {
            if (baseControlDeviceViewIF.getDeviceBean().getIndex().equals(noticeBean.getIndex())) {
                baseControlDeviceViewIF.showDeviceStatus(noticeBean.getState());
            }
        }

    }

    @Override
    public void onDevInfoUpdateName(NoticeBean noticeBean) {

    }
}
