/*
 * Presenter for the change-password screen. It sends the old and new password to the SDK user
 * instance in a single call and reports the result to the view, which gets separate methods for
 * success and failure.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.ChangePasswordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.ChangePasswordViewIF;

public class ChangePasswordPresenter extends Base implements ChangePasswordPresenterIF {


    ChangePasswordViewIF changePasswordView;

    public ChangePasswordPresenter(ChangePasswordViewIF changePasswordViewIF) {
        this.changePasswordView = changePasswordViewIF;
    }

    @Override
    public void updateUserPassword(String oldPassword, String newPassword) {
        // Argument order is old password first, then new. Swapping them would send the wrong
        // values.
        TalvaTorSdk.getUserInstance().setPassword(oldPassword, newPassword, new OnResultCallback() {
            @Override
            public void onSuccess(String... messages) {
                // The first SDK message is handed to the view's success method as its only
                // argument.
                changePasswordView.onResponseUpdatePasswordSucceed(messages[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The error code and message are passed through unchanged to the view's failure
                // method.
                changePasswordView.onResponseUpdatePasswordDefeated(errorCode, errorMsg);
            }
        });
    }
}
