/*
 * Loads the state of one metering socket, identified by the view's uuid. getAllDeviceStatus first
 * sends four getMeteringCoefficient requests, one for each code in meteringCC, and their callbacks
 * do nothing. It then requests the full status without waiting for those requests. A status
 * reaches onSuccess only when its uuid equals the view's uuid, and errors go to onFailure.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.MeterSocketBeanResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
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
                // Each code is sent in its own request, in array order; their results are ignored
                // by this presenter.
                int[] meteringCC = {0x03,0x04,0x0e,0x0f};
                for (int i =0; i < meteringCC.length ; i++) {
                        TalvaTorSdk.getDeviceInstance().getMeteringCoefficient(meteringSocketViewIF.getUuid(), meteringCC[i], new OnDeviceResultCallback() {
                                @Override
                                public void onSuccess(String... success) {

                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {

                                }
                        });
                }


                // This request starts right after the loop, not from the coefficient callbacks, so
                // it does not wait for them.
                TalvaTorSdk.getDeviceInstance().getMeteringSocketAllStatus(meteringSocketViewIF.getUuid(), new OnMeteringSocketAllStatusCallback() {
                        @Override
                        public void onSuccess(MeterSocketBeanResponse.DevstateBean devstateBean) {
                                // A status for another uuid is dropped, and in that case neither
                                // onSuccess nor onFailure is called.
                                if (devstateBean.getUuid().equals(meteringSocketViewIF.getUuid())) {
                                        meteringSocketViewIF.onSuccess(devstateBean);
                                }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                                meteringSocketViewIF.onFailure(errorCode, errorMsg);
                        }
                });
        }

}
