/*
 * Connects the set-password screen to the user SDK. Each action reads its inputs from the view
 * when it is called (country code, account, password, verification code), starts one asynchronous
 * SDK request, and sends the result back to a matching view method. Phone and email registration,
 * phone and email password reset, default-home creation and WeChat binding do not depend on one
 * another. The presenter keeps no state beyond the view reference. Most error paths both notify
 * the view and log the message.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.presenter.presenter_interface.SetPasswordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.SetPasswordViewIF;

public class SetPasswordPresenter implements SetPasswordPresenterIF {
    private static final String TAG = "SetPasswordPresenter";
    private SetPasswordViewIF setPasswordViewIF;

    public SetPasswordPresenter(SetPasswordViewIF setPasswordViewIF) {
        this.setPasswordViewIF = setPasswordViewIF;
    }

    @Override
    public void registerWithPhone() {
        TalvaTorSdk.getUserInstance().registerWithPhone(setPasswordViewIF.countryCode(), setPasswordViewIF.account(), setPasswordViewIF.password(), setPasswordViewIF.verificationCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                // Only the first string of the SDK's variable-length result is forwarded to the
                // view.
                setPasswordViewIF.onSetPhoneSuccess(msgs[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                setPasswordViewIF.onSetPhoneFailure(errorCode, errorMessage);
                LogUtils.e(TAG, "onError: registerWithPhone" + errorMessage);
            }
        });
    }

    @Override
    public void registerWithEmail() {
        LogUtils.e(TAG, "registerWithEmail");
        TalvaTorSdk.getUserInstance().registerWithEmail(setPasswordViewIF.account(), setPasswordViewIF.password(), setPasswordViewIF.verificationCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                setPasswordViewIF.onSetEmailSuccess(msgs[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                setPasswordViewIF.onSetEmailFailure(errorCode, errorMessage);
                LogUtils.e(TAG, "onError: registerWithEmail" + errorMessage);
            }
        });
    }

    @Override
    public void resetPhonePassword() {
        // The reset call puts the verification code before the password, unlike registerWithPhone,
        // so swapping these two getters would send the code as the new password.
        TalvaTorSdk.getUserInstance().resetPhonePassword(setPasswordViewIF.countryCode(), setPasswordViewIF.account(), setPasswordViewIF.verificationCode(), setPasswordViewIF.password(), new OnResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                // Phone reset reports through the onSetEmail callback pair, the same one used by
                // email registration and email reset, so the view handles all three outcomes in
                // the same methods.
                setPasswordViewIF.onSetEmailSuccess(msgs[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                setPasswordViewIF.onSetEmailFailure(errorCode, errorMessage);
                LogUtils.e(TAG, "onError: resetPhonePassword" + errorMessage);
            }
        });
    }

    @Override
    public void resetEmailPassword() {
        // Email reset also takes the verification code before the password.
        TalvaTorSdk.getUserInstance().resetEmailPassword(setPasswordViewIF.account(), setPasswordViewIF.verificationCode(), setPasswordViewIF.password(), new OnResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                setPasswordViewIF.onSetEmailSuccess(msgs[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                setPasswordViewIF.onSetEmailFailure(errorCode, errorMessage);
                LogUtils.e(TAG, "onError: resetEmailPassword" + errorMessage);
            }
        });
    }

    @Override
    public void onCreateFamily() {
      // The new home is given only a name, taken from the localized Default_Family string resource
      // through the view's context. The view must therefore return a usable Context when this
      // runs.
      User.HomeInfo  mHomeInfo = new User.HomeInfo();
        mHomeInfo.setHomename(setPasswordViewIF.getContext().getResources().getString(R.string.Default_Family));
        TalvaTorSdk.getUserInstance().createHomeWithHomeInfo(mHomeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                LogUtils.e(TAG, "onSuccess: " + msgs[0]);
                setPasswordViewIF.onCreateFamilySuccess(msgs[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                setPasswordViewIF.onCreateFamilyFailure(errorCode, errorMessage);
                LogUtils.e(TAG, "onError: onCreateFamily" + errorMessage);

            }
        });
    }

    @Override
    public void bindWeChat(String wxCode, String wxOpenid, String wxAccessToken, String wxUnionid) {
        // The four WeChat values are passed through unchanged, together with a fixed "1" argument.
        TalvaTorSdk.getUserInstance().bindWeChat(wxCode, wxOpenid, wxAccessToken, wxUnionid, "1", new OnResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: " + errorCode + errorMessage);
                // The SDK's error code is forwarded but its message is only logged. The view gets
                // a fixed identifier string instead, and success likewise reports a fixed
                // identifier rather than the SDK's result strings.
                setPasswordViewIF.onFailure(errorCode, "com.talvator.bindwechat_failure");
            }

            @Override
            public void onSuccess(String... msgs) {
                setPasswordViewIF.onSuccess("com.talvator.bindwechat_success");
                Log.e(TAG, "onSuccess: 绑定微信成功");
            }
        });
    }
}
