/*
 * Creates a new home through the user SDK for the add-home screen, showing a loading dialog while
 * the request runs.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.HomeAddPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeAddViewIF;

public class HomeAddPresenter extends Base implements HomeAddPresenterIF {
    private HomeAddViewIF homeAddViewIF;

    public HomeAddPresenter(HomeAddViewIF homeAddViewIF) {
        this.homeAddViewIF = homeAddViewIF;
    }

    @Override
    public void createHome(User.HomeInfo homeInfo) {
        // Both callbacks dismiss this dialog, so it is closed whatever the outcome.
        homeAddViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().createHomeWithHomeInfo(homeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                // strings[0] is read without a length check, so the success callback expects at
                // least one value.
                LogUtils.e(TAG, "onSuccess: " + strings[0]);
                homeAddViewIF.dismissAwaitDialog();
                homeAddViewIF.showToast(R.string.create_succeed);
                // Only success closes the screen; on failure it stays open with a toast.
                homeAddViewIF.finish();
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code +"..."+errorMessage);
                homeAddViewIF.dismissAwaitDialog();
                homeAddViewIF.showToast(R.string.create_failure);
            }
        });
    }
}
