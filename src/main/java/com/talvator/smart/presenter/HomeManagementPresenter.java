/*
 * Drives the home-management screen: it reloads the user's homes and lets the user quit a home,
 * each through the user SDK. Both requests show a wait dialog that both of their callbacks
 * dismiss. Quitting also posts an UpdatePushEvent on the default EventBus so push-related
 * subscribers can refresh.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.presenter_interface.HomeManagementPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeManagementViewIF;

import org.greenrobot.eventbus.EventBus;

public class HomeManagementPresenter extends Base implements HomeManagementPresenterIF {

    public static final String EXIT_THE_FAMILY_SUCCESSFULLY = "com.talvator.exit_the_family_successfully";
    private static final String TAG = "HomeManagementPresenter";

    private HomeManagementViewIF homeManagementViewIF;

    public HomeManagementPresenter(HomeManagementViewIF homeManagementViewIF) {
        this.homeManagementViewIF = homeManagementViewIF;
    }

    @Override
    public void getAllHomeInfo() {
        homeManagementViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                LogUtils.e(TAG, "onSuccess: " + strings[0]);
                homeManagementViewIF.dismissAwaitDialog();
                // updateData takes no arguments: the callback's strings are only logged, so the
                // view receives no list from this presenter.
                homeManagementViewIF.updateData();
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code +"..."+errorMessage);
                // A failed reload only closes the dialog; no toast is shown.
                homeManagementViewIF.dismissAwaitDialog();
            }
        });
    }

    @Override
    public void quitHome(String homeId, int position) {
        homeManagementViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getUserInstance().quitHome(homeId, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                // On success the view gets only a toast; this method does not reload the home list
                // itself.
                LogUtils.e(TAG, "onSuccess: " + strings[0]);
                homeManagementViewIF.dismissAwaitDialog();
                homeManagementViewIF.showToast(R.string.home_quit_succeed);
                //更新push
                EventBus.getDefault().post(new UpdatePushEvent());
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code +"..." + errorMessage);
                homeManagementViewIF.dismissAwaitDialog();
                homeManagementViewIF.showToast(R.string.home_quit_failure);
            }
        });
    }
}
