/*
 * Asks the user SDK to send a validation code to an email or phone, passing the token with it. The
 * first success value or the error is then forwarded to the view.
 */
package com.talvator.smart2.presenter;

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
    public void getValidateCode(String email_phone,String token) {

        // The request is asynchronous, and the view hears back only through the two callbacks.
        TalvaTorSdk.getUserInstance().getValidateCodeWithOther(email_phone,token, new OnResultCallback() {
            @Override
            public void onSuccess(String... variable) {
                // Only the first value returned by the SDK is forwarded.
                changeBindViewIF.onSuccess(variable[0]);
            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                changeBindViewIF.onFailure(errorCode, errorMemssge);
            }
        });
    }

    @Override
    public void unBindEmail(String email, String validateCode) {
    }

    @Override
    public void unBindPhone(String phone, String validateCode) {
    }
}
