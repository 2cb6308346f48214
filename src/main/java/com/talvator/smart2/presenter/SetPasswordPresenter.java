/*
 * Handles account setup for the password screen: registration by phone or email, password reset by
 * phone or email, creating a first home, and binding WeChat. Each method reads its inputs (country
 * code, account, password, verification code) from the view when it runs and forwards the single
 * asynchronous outcome to a matching view callback. Both reset methods report through the email
 * success and failure callbacks, while phone registration has its own pair.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.presenter.presenter_interface.SetPasswordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.SetPasswordViewIF;

public class SetPasswordPresenter implements SetPasswordPresenterIF {

    private static final String TAG = "SetPasswordPresenter";
    private SetPasswordViewIF setPasswordViewIF;
    public SetPasswordPresenter(SetPasswordViewIF setPasswordViewIF){
        this.setPasswordViewIF = setPasswordViewIF;
    }

    @Override
    public void registerWithPhone() {
        // Argument order here is country code, account, password, code; the reset calls below take
        // the code before the password, so keep each order as written.
        TalvaTorSdk.getUserInstance().registerWithPhone(setPasswordViewIF.countryCode(), setPasswordViewIF.account(), setPasswordViewIF.password(), setPasswordViewIF.verificationCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                // Reads args[0], so the SDK must supply at least one value; an empty args array
                // would throw ArrayIndexOutOfBoundsException.
                setPasswordViewIF.onSetPhoneSuccess(args[0]);
            }

            @Override
            public void onError(String s, String s1) {
                setPasswordViewIF.onSetPhoneFailure(s, s1);
                LogUtils.e(TAG, "onError: registerWithPhone" + s1);
            }
        });

    }

    @Override
    public void registerWithEmail() {
        LogUtils.e(TAG, "registerWithEmail: ");

        // Email registration takes no country code, only account, password and code.
        TalvaTorSdk.getUserInstance().registerWithEmail(setPasswordViewIF.account(), setPasswordViewIF.password(), setPasswordViewIF.verificationCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                setPasswordViewIF.onSetEmailSuccess(args[0]);

            }

            @Override
            public void onError(String s, String s1) {
                setPasswordViewIF.onSetEmailFailure(s, s1);
                LogUtils.e(TAG, "onError: registerWithEmail" + s1);
            }
        });

    }

    @Override
    public void resetPhonePassword() {
        TalvaTorSdk.getUserInstance().resetPhonePassword(setPasswordViewIF.countryCode(), setPasswordViewIF.account(), setPasswordViewIF.verificationCode(), setPasswordViewIF.password(), new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
               // Success and failure both go through the email callbacks, so the view handles
               // phone resets the same way as email ones.
               setPasswordViewIF.onSetEmailSuccess(args[0]);
            }

            @Override
            public void onError(String s, String s1) {
                setPasswordViewIF.onSetEmailFailure(s, s1);
                LogUtils.e(TAG, "onError: resetPhonePassword" + s1);
            }
        });
    }

    @Override
    public void resetEmailPassword() {
        TalvaTorSdk.getUserInstance().resetEmailPassword(setPasswordViewIF.account(), setPasswordViewIF.verificationCode(), setPasswordViewIF.password(), new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                setPasswordViewIF.onSetEmailSuccess(args[0]);
            }

            @Override
            public void onError(String s, String s1) {
                setPasswordViewIF.onSetEmailFailure(s, s1);
                LogUtils.e(TAG, "onError: resetEmailPassword" + s1);
            }
        });
    }

    @Override
    public void onCreateFamily() {
        // The home is built locally with only its name set, to a fixed string, before the SDK
        // creates it.
        User.HomeInfo homeInfo = new User.HomeInfo();
        homeInfo.setHomename("默认家庭");

        TalvaTorSdk.getUserInstance().createHomeWithHomeInfo(homeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                   LogUtils.e(TAG, "onSuccess: "+args[0]);
                // The first returned value is handed to the view as the result of creating the
                // home.
                setPasswordViewIF.onCreateFamilySuccess(args[0]);
            }

            @Override
            public void onError(String s, String s1) {
                setPasswordViewIF.onCreateFamilyFailure(s, s1);
                LogUtils.e(TAG, "onError: onCreateFamily"+s1);
            }
        });

    }

    @Override
    public void bindWeChat(String unionId, String openId, String token, String name) {
        // The four WeChat values are passed straight through, with a fixed fifth argument of "1".
        TalvaTorSdk.getUserInstance().bindWeChat(unionId,openId,token,name,"1", new OnResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Log.e(TAG, "onError: " + s + s1);
                // The SDK message s1 is replaced by a fixed key, so only the error code s reaches
                // the view while s1 goes only to the log.
                setPasswordViewIF.onFailure(s, "com.talvator.bindwechat_failure");
            }

            @Override
            public void onSuccess(String... args) {
                setPasswordViewIF.onSuccess("com.talvator.bindwechat_success");
                Log.e(TAG, "onSuccess: 绑定微信成功");
            }
        });
    }

}
