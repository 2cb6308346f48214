/*
 * Submits an old and new password to the user SDK in one asynchronous call. The outcome goes to
 * the view's matching succeed or defeated method.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.ChangePasswordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.ChangePasswordViewIF;

public class ChangePasswordPresenter extends Base implements ChangePasswordPresenterIF {

    ChangePasswordViewIF changePasswordView;

    public ChangePasswordPresenter(ChangePasswordViewIF changePasswordView) {
        this.changePasswordView = changePasswordView;
    }

    @Override
    public void updateUserPassword(String oldPassword, String newPassword) {
        // The old password is sent with the new one, so the change depends on the SDK accepting
        // the current password.
        TalvaTorSdk.getUserInstance().setPassword(oldPassword, newPassword, new OnResultCallback() {
            @Override
            public void onSuccess(String... variable) {
                // Forwards only the first value the SDK returns on success.
                changePasswordView.onResponseUpdatePasswordSucceed(variable[0]);
            }//修改成功

            @Override
            public void onError(String errorCode, String errorMemssge) {
                changePasswordView.onResponseUpdatePasswordDefeated(errorCode, errorMemssge);

            }//修改失败
        });

    }

}
