/*
 * Presenter that turns air-conditioner screen actions into infrared commands sent through the
 * SDK's second device instance, and reports each outcome back to the view. Every command targets
 * the device bean the view returns from getDeviceBean(). openAirControl and closeAirControl read
 * the device type and function key from parameter objects the view builds, while
 * sendControlCommand takes them from its caller. Success always forwards the first result string
 * to the view. delete wraps its request in a waiting dialog, and on success it posts a finish
 * event on the default EventBus before closing the screen.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.presenter.presenter_interface.AirControlPresenterIF2;
import com.talvator.smart2.view.view_interface.AirControlViewIF2;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;

public class AirControlPresenter2 implements AirControlPresenterIF2 {
    private static final String TAG = "AirConditioningPresente";
    /**
     * The view supplies the parameters for every request and receives every result, and this
     * presenter holds it for its whole lifetime.
     */
    private AirControlViewIF2 airControlViewIF;

    public AirControlPresenter2(AirControlViewIF2 airControlViewIF) {
        this.airControlViewIF = airControlViewIF;
    }

    @Override
    public void checkCodeGroup() {

    }

    @Override
    public void sendControlCommand(String codeGroup, int deviceType, int function) {
        // The caller's codeGroup, deviceType and function go to the SDK unchanged; only the device
        // bean comes from the view.
        TalvaTorSdk.getDeviceInstance2().controlInfrared(airControlViewIF.getDeviceBean(), codeGroup, deviceType, function, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                airControlViewIF.onSuccess(result[0]);
            }

            @Override
            public void onError(String sn, String error) {
                // Errors here only reach the user as a toast and the serial argument is dropped,
                // whereas open and close pass both values to onFailure and log them.
                airControlViewIF.showToast(error);
            }
        });
    }


    @Override
    public void closeAirControl() {

        // The view's getName() fills the code-group argument that sendControlCommand takes from
        // its caller, and closeControlParam() is called once for each of the two values it
        // provides.
        TalvaTorSdk.getDeviceInstance2().controlInfrared(airControlViewIF.getDeviceBean(), airControlViewIF.getName(), airControlViewIF.closeControlParam().getInfraredDeviceType(), airControlViewIF.closeControlParam().getFunctionKey(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                airControlViewIF.onSuccess(result[0]);
            }

            @Override
            public void onError(String sn, String error) {
                airControlViewIF.onFailure(sn, error);
                LogUtils.e(TAG, "onError: " + sn + "=================" + error);
            }
        });
    }


    @Override
    public void openAirControl() {
        // Mirrors closeAirControl and differs only in reading the type and key from
        // openControlParam().
        TalvaTorSdk.getDeviceInstance2().controlInfrared(airControlViewIF.getDeviceBean(), airControlViewIF.getName(), airControlViewIF.openControlParam().getInfraredDeviceType(), airControlViewIF.openControlParam().getFunctionKey(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                airControlViewIF.onSuccess(result[0]);
            }

            @Override
            public void onError(String sn, String error) {
                airControlViewIF.onFailure(sn, error);
                LogUtils.e(TAG, "onError: " + sn + "=================" + error);
            }
        });
    }


    @Override
    public void delete(String id) {
        // The dialog is raised before the request starts so it covers the whole wait, and each
        // callback dismisses it first, so it closes on either outcome.
        airControlViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance2().deleteInfraredChildDevice(airControlViewIF.getDeviceBean(), id, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                airControlViewIF.dismissImmediatelyAwaitDialog();
                // The event is posted before finish() so that any subscriber listening for this
                // action string learns of the deletion while this screen is still closing.
                EventBus.getDefault().post(new MessageFinishEvent("com.talvator.delete_infrared_device"));
                airControlViewIF.finish();
            }

            @Override
            public void onError(String sn, String error) {
                airControlViewIF.dismissImmediatelyAwaitDialog();
                // On failure the screen stays open with the dialog gone, and only the error text
                // is shown.
                airControlViewIF.showToast(error);
            }
        });
    }
}
