/*
 * Binds a phone number or email address to the account through the SDK user instance.
 * getValidateCode requests a verification code, and the bind calls take that code as an argument.
 * Each call reports to its own pair of view methods: a generic pair for the code request, and
 * separate success and failure methods for phone and email binding.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.BindAccountPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.BindAccountViewIF;

public class BindAccountPresenter extends Base implements BindAccountPresenterIF{


    BindAccountViewIF bindAccountViewIF;

    public BindAccountPresenter(BindAccountViewIF bindAccountViewIF){
        this.bindAccountViewIF=bindAccountViewIF;
    }
    @Override
    public void getValidateCode(String countryCode, String account) {

        TalvaTorSdk.getUserInstance().getValidateCodeWithFirst(countryCode, account, new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                // Only the first callback value is passed on, so the SDK must supply at least one;
                // an empty args array would throw here.
                bindAccountViewIF.onSuccess(args[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                bindAccountViewIF.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void bindAccountPhone(String phone, String valideCode) {
        // Sends the phone number and code together; the first success value goes to the
        // phone-specific success method.
        TalvaTorSdk.getUserInstance().phoneBindAndChange(phone, valideCode, new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                bindAccountViewIF.onResponseBindPhoneSucceed(args[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Phone failures use a dedicated view method instead of the generic onFailure used
                // by getValidateCode.
                bindAccountViewIF.onResponseBindPhoneDefeated(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void bindAccountEmail(String email, String valideCode) {
        // Same flow as phone binding, with email-specific success and failure methods on the view.
        TalvaTorSdk.getUserInstance().emailBindAndChange(email, valideCode, new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                bindAccountViewIF.onResponseBindEmailSucceed(args[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                bindAccountViewIF.onResponseBindEmailDefeated(errorCode,errorMsg);
            }
        });
    }


}
