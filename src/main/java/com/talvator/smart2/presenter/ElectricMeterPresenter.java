/*
 * Asks the device SDK for an electric value and a power value for the meter identified by the
 * view's uuid. Each reply or error is only logged; no result is passed to the view.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.ElectricMeterPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.ElectricMeterViewIF;

public class ElectricMeterPresenter implements ElectricMeterPresenterIF {
    private static final String TAG = "ElectricMeterPresenter";
    private ElectricMeterViewIF electricMeterViewIF;

    public ElectricMeterPresenter(ElectricMeterViewIF electricMeterViewIF) {
        this.electricMeterViewIF = electricMeterViewIF;
    }

    @Override
    public void getElectricValue() {
        TalvaTorSdk.getDeviceInstance().getElectricValue(electricMeterViewIF.uuid(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // Success must carry at least one string, since result[0] is read before the
                // length is logged.
                Log.e(TAG, "onSuccess: "+result[0]);
                Log.e(TAG, "results.length:" + result.length);
            }

            @Override
            public void onError(String code, String error) {
                // Errors are logged with their code and message, and nothing is shown to the user.
                Log.e(TAG, "getElectricValue onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void getPowerValue() {
        // Same request shape as getElectricValue; only the first returned string is logged.
        TalvaTorSdk.getDeviceInstance().getPowerValue(electricMeterViewIF.uuid(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: "+result[0]);
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "getPowerValue onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void registerDevListener() {

    }

    @Override
    public void unRegisterDevListener() {

    }
}
