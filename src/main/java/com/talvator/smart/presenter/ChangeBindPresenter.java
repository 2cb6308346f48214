/*
 * Presenter for changing a bound account. It requests a validation code for a country code and
 * account through the SDK user instance, then reports the first success message or the error code
 * and message to the view.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.ChangeBindPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.ChangeBindViewIF;

public class ChangeBindPresenter extends Base implements ChangeBindPresenterIF {

    ChangeBindViewIF changeBindViewIF;

    public ChangeBindPresenter(ChangeBindViewIF changeBindViewIF) {
        this.changeBindViewIF = changeBindViewIF;
    }


    @Override
    public void getValidateCode(String countryCode, String account) {
        TalvaTorSdk.getUserInstance().getValidateCodeWithOther(countryCode, account, new OnResultCallback() {
            @Override
            public void onSuccess(String... messages) {
                // Only the first SDK message is forwarded; any further messages are ignored.
                changeBindViewIF.onSuccess(messages[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Unlike the central-air presenter, the SDK's own error message is passed through
                // unchanged.
                changeBindViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void unBindPhone(String phone, String verificationCode) {

    }

    @Override
    public void unBindEmail(String email, String verificationCode) {

    }

}
