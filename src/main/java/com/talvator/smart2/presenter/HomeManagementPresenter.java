/*
 * Runs the home-list and leave-home requests for the home management screen, reporting progress
 * and results to the view. Each public method shows a wait dialog, calls the user SDK, and
 * dismisses the dialog in both callback branches, so the dialog never outlives a finished request.
 * Leaving a home also broadcasts an UpdatePushEvent over the default EventBus so that subscribers
 * elsewhere can refresh.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.presenter_interface.HomeManagementPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeManagementViewIF;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;

public class HomeManagementPresenter extends Base implements HomeManagementPresenterIF {


    public final static String EXIT_THE_FAMILY_SUCCESSFULLY = "com.talvator.exit_the_family_successfully";
    private static final String TAG = "HomeManagementPresenter";
    /**
     * Receives all UI feedback; it is set once in the constructor and used from the SDK callbacks.
     */
    private HomeManagementViewIF homeManagementViewIF;

    public HomeManagementPresenter(HomeManagementViewIF homeManagementViewIF){
        this.homeManagementViewIF = homeManagementViewIF;
    }

    @Override
    public void getAllHomeInfo() {
        homeManagementViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... msg) {
                // Reads msg[0], so this relies on the SDK passing at least one message string on
                // success.
                LogUtils.e(TAG, "onSuccess: " + msg[0]);
                homeManagementViewIF.dismissAwaitDialog();
                // The fetched list is not handed over here: updateData takes no arguments, so the
                // view reads the data itself.
                homeManagementViewIF.updateData();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                homeManagementViewIF.dismissAwaitDialog();
            }
        });
    }

    @Override
    public void quitHome(String homeId, int position) {
        homeManagementViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getUserInstance().quitHome(homeId, new OnResultCallback() {
            @Override
            public void onSuccess(String... msg) {
                LogUtils.e(TAG, "onSuccess: " + msg[0]);
                homeManagementViewIF.dismissAwaitDialog();
                homeManagementViewIF.showToast(R.string.home_quit_succeed);
                // Posted only on success, so subscribers react to a completed quit and never to a
                // failed one.
                UpdatePushEvent updatePushEvent = new UpdatePushEvent();
                EventBus.getDefault().post(updatePushEvent);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                homeManagementViewIF.dismissAwaitDialog();
                // On failure no event is posted and the home list is left as it was.
                homeManagementViewIF.showToast(R.string.home_quit_failure);
            }
        });
    }
}
