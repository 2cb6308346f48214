/*
 * Fetches an invite code for a home and hands it to the view for QR display. A wait dialog covers
 * the request. Success passes the first two result strings to setQrCode, and failure passes nulls,
 * so the view must handle a null code.
 */
package com.talvator.smart2.presenter;

import android.support.annotation.NonNull;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.HomeQrCodePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeQrCodeViewIF;
import com.kdlc.lczx.R;

public class HomeQrCodePresenter extends Base implements HomeQrCodePresenterIF {


    private HomeQrCodeViewIF homeQrCodeViewIF;

    public HomeQrCodePresenter(HomeQrCodeViewIF homeQrCodeViewIF){
        this.homeQrCodeViewIF = homeQrCodeViewIF;
    }

    @Override
    public void getHomeInviteCode(@NonNull String homeId) {
        homeQrCodeViewIF.showAwaitDialog(R.string.dialog_loading);
        // 600 is sent to the SDK as a fixed argument with the home id.
        TalvaTorSdk.getUserInstance().getHomeInviteCode(homeId, 600, new OnResultCallback() {
            @Override
            public void onSuccess(String... msg) {

                LogUtils.e(TAG, "onSuccess: " + msg[0]);
                homeQrCodeViewIF.dismissAwaitDialog();
                // Relies on the SDK returning at least two strings on success; both are forwarded
                // in order.
                homeQrCodeViewIF.setQrCode(msg[0], msg[1]);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                homeQrCodeViewIF.dismissAwaitDialog();
                // Nulls signal failure to the view, and no error text is shown.
                homeQrCodeViewIF.setQrCode(null, null);

            }
        });
    }
}
