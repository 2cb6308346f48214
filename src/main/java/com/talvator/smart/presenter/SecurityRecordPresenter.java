/*
 * Fetches the full device history record for the security record screen and hands it to the view.
 * The query comes from the view's devicehistory() at call time. A non-null response goes to
 * getAllDeviceRecordSuccess, while a null response or an SDK error ends in onFailure.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.presenter.presenter_interface.SecurityRecordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.SecurityRecordViewIF;

public class SecurityRecordPresenter implements SecurityRecordPresenterIF {

    private SecurityRecordViewIF securityRecordViewIF;

        private static final String TAG = "SecurityRecordPresenter";

    public SecurityRecordPresenter(SecurityRecordViewIF securityRecordViewIF) {
        this.securityRecordViewIF = securityRecordViewIF;
    }

    @Override
    public void getAllDeviceRecord() {
        TalvaTorSdk.getDeviceInstance().getAllDeviceHistoryRecord(securityRecordViewIF.devicehistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse t) {
                // A null response becomes failure "-1" with an empty message, the same handling
                // the other presenters use for missing data.
                if (t != null) {
                    securityRecordViewIF.getAllDeviceRecordSuccess(t);
                } else {
                    securityRecordViewIF.onFailure("-1", "");
                    Log.e(TAG, "getAllDeviceRecord onSuccess: ");
                }
            }

            @Override
            public void onError(String code, String error) {
                securityRecordViewIF.onFailure(code, error);
                Log.e(TAG, "getAllDeviceRecord onError: " + code + error);
            }
        });
    }

}
