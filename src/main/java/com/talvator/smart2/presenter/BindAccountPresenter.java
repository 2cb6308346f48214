/*
 * Presenter that passes account-binding actions to the SDK user instance and maps each result to
 * the view callback for that action. Requesting a validation code reports through the generic
 * onSuccess and onFailure, while phone binding and email binding each report through their own
 * succeed and defeated callbacks. Every success path forwards only the first result string.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.BindAccountPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.BindAccountViewIF;

public class BindAccountPresenter extends Base implements BindAccountPresenterIF {

    /**
     * Set once in the constructor; every callback reports through it.
     */
    BindAccountViewIF bindAccountViewIF;

    public BindAccountPresenter(BindAccountViewIF bindAccountViewIF) {
        this.bindAccountViewIF = bindAccountViewIF;
    }

    @Override
    public void getValidateCode(String account, String type) {
        // The account and type are passed through unchanged, and the result goes to the generic
        // view callbacks rather than to the bind-specific ones.
        TalvaTorSdk.getUserInstance().getValidateCodeWithFirst(account, type, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                bindAccountViewIF.onSuccess(result[0]);
            }

            @Override
            public void onError(String flag, String msg) {
                bindAccountViewIF.onFailure(flag,msg);
            }
        });
    }

    @Override
    public void bindAccountPhone(String account, String code) {
        // Phone binding reports success and failure through phone-specific callbacks, so the view
        // can tell them apart from email results.
        TalvaTorSdk.getUserInstance().phoneBindAndChange(account, code, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                bindAccountViewIF.onResponseBindPhoneSucceed(result[0]);
            }

            @Override
            public void onError(String flag, String msg) {
                bindAccountViewIF.onResponseBindPhoneDefeated(flag, msg);
            }
        });
    }

    @Override
    public void bindAccountEmail(String account, String code) {
        TalvaTorSdk.getUserInstance().emailBindAndChange(account, code, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                bindAccountViewIF.onResponseBindEmailSucceed(result[0]);
            }

            @Override
            public void onError(String flag, String msg) {
                bindAccountViewIF.onResponseBindEmailDefeated(flag, msg);
            }
        });
    }
}
