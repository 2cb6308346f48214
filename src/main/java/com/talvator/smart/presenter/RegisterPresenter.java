/*
 * Handles the sign-up and login screen through the SDK user instance. It requests verification
 * codes from three different SDK calls, logs in with a phone number and code, and binds a WeChat
 * account. It also checks whether the logged-in user owns a home. Inputs such as country code,
 * phone or email and code are read from the view when each call is made. A successful
 * weChatBindLogin leads into getFamilyInfo, which reads the SDK's cached user and tells the view
 * which screen comes next.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.model.RegisterModel;
import com.talvator.smart.model.model_interface.RegisterModelIF;
import com.talvator.smart.presenter.presenter_interface.RegisterPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.RegisterViewIF;

import java.util.List;

public class RegisterPresenter implements RegisterPresenterIF {

    private static final String TAG = "RegisterPresenter";
    private RegisterViewIF registerViewIF;
    private RegisterModelIF registerModelIF;

    public RegisterPresenter(RegisterViewIF registerViewIF) {
        this.registerViewIF = registerViewIF;
        registerModelIF = new RegisterModel();
    }

    @Override
    public void getVerificationCode() {
        // The "first", "other" and WeChat code requests all report back through the same two view
        // methods. The view therefore cannot tell which kind of request a result belongs to. The
        // first returned string is passed on as the success value.
        TalvaTorSdk.getUserInstance().getValidateCodeWithFirst(registerViewIF.countryCode(),
                registerViewIF.getPhoneOrEmail(), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        LogUtils.e(TAG, "onSuccess: " + strings[0]);
                        registerViewIF.getVerificationCodeSuccess(strings[0]);
                    }

                    @Override
                    public void onError(String errInfo, String errMsg) {
                        LogUtils.e(TAG, "onError: " + errMsg);
                        LogUtils.e(TAG, "code: " + errInfo);
                        registerViewIF.getVerificationCodeFailure(errInfo, errMsg);
                    }
                }
        );
    }

    @Override
    public void getValidateCodeWithOther() {
        TalvaTorSdk.getUserInstance().getValidateCodeWithOther(registerViewIF.countryCode(),
                registerViewIF.getPhoneOrEmail(), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        registerViewIF.getVerificationCodeSuccess(strings[0]);
                    }

                    @Override
                    public void onError(String errInfo, String errMsg) {
                        registerViewIF.getVerificationCodeFailure(errInfo, errMsg);
                    }
                });
    }

    @Override
    public void weChatBindLogin() {
        // Login success does not notify the view directly; the view learns the outcome only
        // through getFamilyInfo's success or failure callback.
        TalvaTorSdk.getUserInstance().loginWithPhoneValidateCode(registerViewIF.countryCode(), registerViewIF.getPhoneOrEmail(), registerViewIF.getCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                getFamilyInfo();
            }

            @Override
            public void onError(String errInfo, String errMsg) {
                registerViewIF.onFailure(errInfo, errMsg);
            }
        });
    }

    @Override
    public void getValidateCodeWithWeChat() {
        TalvaTorSdk.getUserInstance().getValidateCodeWithWeChat(registerViewIF.countryCode(), registerViewIF.getPhoneOrEmail(), new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                registerViewIF.getVerificationCodeSuccess(strings[0]);
            }

            @Override
            public void onError(String errInfo, String errMsg) {
                registerViewIF.getVerificationCodeFailure(errInfo, errMsg);

            }
        });
    }

    @Override
    public void bindWeChat(String openid, String profileName, String headimgurl, String uuid) {
        // The failure path replaces the SDK message with PersonalDataPresenter.BINDWECHAT_FAILURE,
        // so the view tells bind results apart by these constants. errInfo is still passed
        // through.
        TalvaTorSdk.getUserInstance().bindWeChat(openid, profileName, headimgurl, uuid, "1", new OnResultCallback() {
            @Override
            public void onError(String errInfo, String errMsg) {
                Log.e(TAG, "onError: " + errInfo + errMsg);
                //绑定微信失败
                registerViewIF.onFailure(errInfo, PersonalDataPresenter.BINDWECHAT_FAILURE);
            }

            @Override
            public void onSuccess(String... strings) {
                //绑定微信成功
                registerViewIF.onSuccess(PersonalDataPresenter.BINDWECHAT_SUCCESS);
                Log.e(TAG, "onSuccess: 绑定微信成功");
            }
        });
    }

    /***
     * 检查用户是否已有自己创建的家庭
     */
    public void getFamilyInfo() {
        try {
            // If the user or home list is null, the exception is caught below and treated the same
            // as having no home.
            List<User.HomeInfo> homeInfo = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
            int ownedHomeCount = 0;
            //判断是否存在父用户
            for (int i = 0; i < homeInfo.size(); i++) {
                // Only entries with permission 0 are counted as homes the user created. For
                // example, permissions [1, 0, 1] give a count of 1 and success, while [1, 1] gives
                // 0 and failure.
                if (homeInfo.get(i).getPermission() == 0) {
                    ownedHomeCount++;
                }
            }
            if(ownedHomeCount == 0){
                registerViewIF.onGetFamilyFailure();
            }else{
                registerViewIF.onGetFamilySuccess("用户已有创建家庭");
            }
        } catch (Exception e) {
            // Any failure here, whether a null user, a null list or another error, ends in
            // onGetFamilyFailure. The view therefore goes on to home creation instead of getting
            // stuck.
            e.printStackTrace();
            LogUtils.e(TAG, "getFamilyInfo: " + e.getMessage());
            //获取不到家庭就去创建
            registerViewIF.onGetFamilyFailure();
        }
    }

}
