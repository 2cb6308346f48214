/*
 * Requests the full status of one metering socket, identified by the view's uuid, from the SDK
 * device instance, and hands the state back to the view.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.MeterSocketBeanResponse;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;
import com.talvator.smart.presenter.presenter_interface.MeteringSocketPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.MeteringSocketViewIF;

public class MeteringSocketPresenter implements MeteringSocketPresenterIF {

    private static final String TAG = "MeteringSocketPresenter";
    private MeteringSocketViewIF meteringSocketViewIF;

    public MeteringSocketPresenter(MeteringSocketViewIF meteringSocketViewIF) {
        this.meteringSocketViewIF = meteringSocketViewIF;
    }

    @Override
    public void getAllDeviceStatus() {
        TalvaTorSdk.getDeviceInstance().getMeteringSocketAllStatus(meteringSocketViewIF.getUuid(), new OnMeteringSocketAllStatusCallback() {
            @Override
            public void onSuccess(MeterSocketBeanResponse.DevstateBean devstateBean) {

                // The uuid is read from the view again when the answer arrives; if it no longer
                // matches, the answer is dropped and the view gets neither success nor failure.
                if (devstateBean.getUuid().equals(meteringSocketViewIF.getUuid())) {

                    meteringSocketViewIF.onSuccess(devstateBean);
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

                // SDK errors are logged, then passed to the view unchanged.
                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);

                meteringSocketViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

}
