/*
 * Backs the registration and WeChat binding screens. It requests verification codes through three
 * SDK variants, logs in with a phone code, binds WeChat, and, after login, checks whether the user
 * administers any home. Country code, phone or email, and code are read from the view at call
 * time. weChatBindLogin chains into getFamilyInfo on success. getFamilyInfo reads the home list of
 * the SDK's current user and reports either onGetFamilySuccess or onGetFamilyFailure.
 */
package com.talvator.smart2.presenter;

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

/**
 * 注册账号界面逻辑类
 */
public class RegisterPresenter implements RegisterPresenterIF {
    private RegisterViewIF registerViewIF;
    private RegisterModelIF registerModelIF;

    private static final String TAG = "RegisterPresenter";

    public RegisterPresenter(RegisterViewIF registerViewIF) {
        this.registerViewIF = registerViewIF;
        // Creates its own RegisterModel instead of receiving one.
        this.registerModelIF = new RegisterModel();
    }

    @Override
    public void getVerificationCode() {
        // The "First" variant of the code request. On success, the first value the SDK returns
        // goes to the view, so at least one value is expected.
        TalvaTorSdk.getUserInstance().getValidateCodeWithFirst(registerViewIF.countryCode(), registerViewIF.getPhoneOrEmail(), new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                LogUtils.e(TAG, "onSuccess: " + result[0]);
                registerViewIF.getVerificationCodeSuccess(result[0]);

            }

            @Override
            public void onError(String code, String msg) {
                LogUtils.e(TAG, "onError: " + msg);
                LogUtils.e(TAG, "code: " + code);
                registerViewIF.getVerificationCodeFailure(code, msg);
            }
        });
    }

    @Override
    public void getValidateCodeWithOther() {
        // Same reporting as getVerificationCode, using the SDK's "Other" variant and without
        // logging.
        TalvaTorSdk.getUserInstance().getValidateCodeWithOther(registerViewIF.countryCode(), registerViewIF.getPhoneOrEmail(), new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                registerViewIF.getVerificationCodeSuccess(result[0]);
            }

            @Override
            public void onError(String code, String msg) {
                registerViewIF.getVerificationCodeFailure(code, msg);
            }
        });
    }

    /**
     * 微信绑定登陆，登录成功后获取家庭
     */
    @Override
    public void weChatBindLogin() {

        // Success ignores the SDK values and moves on to the home check. Failure passes the SDK
        // code and message straight to the view.
        TalvaTorSdk.getUserInstance().loginWithPhoneValidateCode(registerViewIF.countryCode(), registerViewIF.getPhoneOrEmail(), registerViewIF.getCode(), new OnResultCallback() {
            /**
             * 成功回调
             *  @param result
             */
            @Override
            public void onSuccess(String... result) {
                // getFamilyInfo reads the SDK's current user, so it runs only after this login has
                // succeeded.
                getFamilyInfo();
            }

            /**
             * 失败回调
             *  @param errCode
             * @param msg
             */
            @Override
            public void onError(String errCode, String msg) {
                registerViewIF.onFailure(errCode, msg);
            }
        });
    }

    /**
     * 微信绑定发送验证码
     */
    @Override
    public void getValidateCodeWithWeChat() {
        // The WeChat variant of the code request, reported the same way as the other two.
        TalvaTorSdk.getUserInstance().getValidateCodeWithWeChat(registerViewIF.countryCode(), registerViewIF.getPhoneOrEmail(), new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                registerViewIF.getVerificationCodeSuccess(result[0]);
            }

            @Override
            public void onError(String code, String msg) {
                registerViewIF.getVerificationCodeFailure(code, msg);
            }
        });
    }

    /**
     * 微信绑定
     *
     * @param unionid  授权登陆微信返回的unionid
     * @param code     授权登陆微信返回的code
     * @param nickName 登陆成功后获得的微信昵称
     * @param headImg  登陆成功后获得的微信头像
     */
    @Override
    public void bindWeChat(String unionid, String code, String nickName, String headImg) {
        // Forwards the four values with the fixed argument "1". The results carry
        // PersonalDataPresenter's binding tags, so both screens use the same tags.
        TalvaTorSdk.getUserInstance().bindWeChat(unionid, code, nickName, headImg, "1", new OnResultCallback() {
            @Override
            public void onError(String errCode, String msg) {
                Log.e(TAG, "onError: " + errCode + msg);
                registerViewIF.onFailure(errCode, PersonalDataPresenter.BINDWECHAT_FAILURE);
            }

            /**
             * 成功回调
             *
             * @param strings
             */
            @Override
            public void onSuccess(String... strings) {
                registerViewIF.onSuccess(PersonalDataPresenter.BINDWECHAT_SUCCESS);
                Log.e(TAG, "onSuccess: 绑定微信成功");
            }
        });

    }

    //    登录成功后获取家庭，没有管理员权限的家庭时回调 onGetFamilyFailure
    public void getFamilyInfo() {
        // Any exception, such as from a missing user or home list, is caught and reported as
        // onGetFamilyFailure, just like having no admin home.
        try {
            // 获取用户所在家庭的信息
            List<User.HomeInfo> homeInfo = TalvaTorSdk.getUserInstance().getUser()
                    .getHomeInfo();
            // Counts homes whose permission is 0; only zero versus non-zero matters. For example,
            // permissions [1, 0, 0] give 2 and report success, while an empty list gives 0 and
            // reports failure.
            int count = 0;
            // 遍历该用户在多个家庭中是否有管理员权限
            for (int i = 0; i < homeInfo.size(); i++) {
                // 在当前遍历位置 在家庭中有管理员权限
                if (homeInfo.get(i).getPermission() == 0) {
                    // 统计在几个家中有管理员的权限
                    count++;
                }
            }
            // 没有家庭有管理员权限
            if (count == 0) {
                registerViewIF.onGetFamilyFailure();
            } else {
                // The view receives a fixed message string, not data from the home list.
                registerViewIF.onGetFamilySuccess("用户已有创建家庭");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "getFamilyInfo: " + e.getMessage());
            registerViewIF.onGetFamilyFailure();
        }
    }
}
