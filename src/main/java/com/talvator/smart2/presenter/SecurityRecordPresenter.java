/*
 * Fetches device history records for the security record screen. The request parameter comes from
 * the view's devicehistory() when the call is made, and the single asynchronous result goes back
 * to that same view. A non-null response is handed over whole. A null response and SDK errors both
 * end in onFailure, the null case with code "-1" and an empty message.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.presenter.presenter_interface.SecurityRecordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.SecurityRecordViewIF;

public class SecurityRecordPresenter implements SecurityRecordPresenterIF {

    private static final String TAG = "SecurityRecordPresenter";
    private SecurityRecordViewIF securityRecordViewIF;

    public SecurityRecordPresenter(SecurityRecordViewIF securityRecordViewIF) {
        this.securityRecordViewIF = securityRecordViewIF;
    }

    @Override
    public void getAllDeviceRecord() {
        TalvaTorSdk.getDeviceInstance().getAllDeviceHistoryRecord(securityRecordViewIF.devicehistory(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse deviceHistoryResponses) {
                if (deviceHistoryResponses != null) {
                    securityRecordViewIF.getAllDeviceRecordSuccess(deviceHistoryResponses);
                } else {
                    // Null is treated as a failure even though the SDK took the success path.
                    securityRecordViewIF.onFailure("-1", "");
                    Log.e(TAG, "getAllDeviceRecord onSuccess: ");
                }
            }

            @Override
            public void onError(String s, String s1) {
                securityRecordViewIF.onFailure(s, s1);
                Log.e(TAG, "getAllDeviceRecord onError: " + s + s1);
            }
        });

    }
}
