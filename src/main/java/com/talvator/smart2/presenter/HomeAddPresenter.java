/*
 * Creates a home from a User.HomeInfo through the user SDK while a loading dialog is shown, then
 * reports the outcome with a toast.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.HomeAddPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeAddViewIF;
import com.kdlc.lczx.R;

@SuppressWarnings("all")
public class HomeAddPresenter extends Base implements HomeAddPresenterIF {

    private HomeAddViewIF homeAddViewIF;

    public HomeAddPresenter(HomeAddViewIF homeAddViewIF) {
        this.homeAddViewIF = homeAddViewIF;
    }

    @Override
    public void createHome(User.HomeInfo homeInfo) {
        // The dialog is dismissed in both callbacks, so it comes down whether the request succeeds
        // or fails.
        homeAddViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().createHomeWithHomeInfo(homeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... response) {
                LogUtils.e(TAG, "onSuccess: " + response[0]);
                homeAddViewIF.dismissAwaitDialog();
                homeAddViewIF.showToast(R.string.create_succeed);
                // Only success closes the screen; after a failure the screen stays open and shows
                // the failure toast.
                homeAddViewIF.finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                homeAddViewIF.dismissAwaitDialog();
                homeAddViewIF.showToast(R.string.create_failure);
            }
        });
    }
}
