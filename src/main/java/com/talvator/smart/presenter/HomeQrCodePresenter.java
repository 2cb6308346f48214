/*
 * Asks the SDK's user instance for a home invite code, passing the home id and 600 (ten times
 * sixty), and shows a loading dialog while it waits. On success the first two returned values go
 * to the view's setQrCode. On error setQrCode gets two nulls, so the view has to treat null as a
 * failure.
 */
package com.talvator.smart.presenter;

import android.support.annotation.NonNull;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.HomeQrCodePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeQrCodeViewIF;

public class HomeQrCodePresenter extends Base implements HomeQrCodePresenterIF {
    private HomeQrCodeViewIF homeQrCodeViewIF;

    public HomeQrCodePresenter(HomeQrCodeViewIF homeQrCodeViewIF) {
        this.homeQrCodeViewIF = homeQrCodeViewIF;
    }

    //获取二维码
    @Override
    public void getHomeInviteCode(@NonNull String id) {
        // Both callbacks dismiss this dialog before updating the QR code.
        homeQrCodeViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().getHomeInviteCode(id, 10 * 60, new OnResultCallback() {
            @Override
            public void onSuccess(String... value) {
                LogUtils.e(TAG, "onSuccess: " + value[0]);
                homeQrCodeViewIF.dismissAwaitDialog();
                // Only the first value is logged, and the first two values are passed on; the
                // callback must return at least two.
                homeQrCodeViewIF.setQrCode(value[0], value[1]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                homeQrCodeViewIF.dismissAwaitDialog();
                homeQrCodeViewIF.setQrCode(null, null);
            }
        });
    }
}
