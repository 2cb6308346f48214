/*
 * Drives the login screen: password and validation-code login by phone or email, requesting a
 * login code, WeChat and Facebook sign-in, checking whether the user already has a home, and
 * creating a default home. Each method reads its inputs from the LoginViewIF when it runs and
 * reports through a matching pair of success and failure view methods. WeChat login takes two
 * steps: weChatLogin registers the app and sends an authorization request, and once the view holds
 * the returned user bean, userWeXinLogin sends its identifiers to the SDK. getFamilyInfo runs
 * synchronously on the user object the SDK returns, while the SDK calls answer through
 * OnResultCallback.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.facebook.login.LoginManager;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.model.MainModel;
import com.talvator.smart.model.model_interface.MainModelIF;
import com.talvator.smart.presenter.presenter_interface.LoginPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.LoginViewIF;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class LoginPresenter extends Base implements LoginPresenterIF {
    private LoginViewIF mLoginViewIF;
    private MainModelIF mainModelIF;
    /**
     * This stays null until regToWx runs. weChatLogin calls regToWx first, so each WeChat login
     * creates and registers a fresh instance.
     */
    private IWXAPI iwxapi;
    public LoginPresenter(LoginViewIF viewIF) {
        this.mLoginViewIF = viewIF;
        this.mainModelIF = new MainModel();
    }

    /**
     * 密码登录
     */
    @Override
    public void loginWithPhonePassword() {
        TalvaTorSdk.getUserInstance().loginWithPhonePassword(mLoginViewIF.countryCode(), mLoginViewIF.getAccount(),
                mLoginViewIF.getPassword(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                // The success path relies on the SDK passing at least one string. An empty varargs
                // array would throw ArrayIndexOutOfBoundsException here.
                mLoginViewIF.onPhonePasswordLoginSuccess(s[0]);
                //保存账号密码
                TalvaTorSPUtils.getSP().edit().putString("user", mLoginViewIF.getAccount()).commit();
                // Account and password are read from the view again at callback time. Each is
                // committed in its own editor, and commit writes synchronously before returning.
                TalvaTorSPUtils.getSP().edit().putString("password", mLoginViewIF.getPassword()).commit();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "loginWithPhonePassword...onError: " + errorCode + "====" + errorMessage);
                mLoginViewIF.onPhonePasswordLoginFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 邮箱登录密码
     */
    @Override
    public void loginWithEmailPassword() {
        TalvaTorSdk.getUserInstance().loginWithEmailPassword(mLoginViewIF.getAccount(), mLoginViewIF.getPassword(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                mLoginViewIF.onEmailLoginSuccess(s[0]);
                //保存账号密码
                TalvaTorSPUtils.getSP().edit().putString("user", mLoginViewIF.getAccount()).commit();
                TalvaTorSPUtils.getSP().edit().putString("password", mLoginViewIF.getPassword()).commit();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: "+errorCode+"..."+errorMessage);
                mLoginViewIF.onEmailLoginFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 手机验证码登录
     */
    @Override
    public void loginWithPhoneValidateCode() {
        // Phone code login sends the country code with the account, while the email variant below
        // does not. Both report through onValidateCodeLoginSuccess and onValidateCodeLoginFailure,
        // so the view cannot tell which path ran.
        TalvaTorSdk.getUserInstance().loginWithPhoneValidateCode(mLoginViewIF.countryCode(), mLoginViewIF.getAccount(), mLoginViewIF.validateCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                mLoginViewIF.onValidateCodeLoginSuccess(s[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mLoginViewIF.onValidateCodeLoginFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 邮箱验证码登录
     */
    @Override
    public void loginWithEmailValidateCode() {
        TalvaTorSdk.getUserInstance().loginWithEmailValidateCode(mLoginViewIF.getAccount(), mLoginViewIF.validateCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                mLoginViewIF.onValidateCodeLoginSuccess(s[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mLoginViewIF.onValidateCodeLoginFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 微信登录
     */
    @Override
    public void weChatLogin() {
        regToWx();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The number logged on the next line comes from its own nextInt call, so it differs from
        // the state set after it.
        Random random = new SecureRandom();
        Log.e(TAG, "weChatLogin: "+random.nextInt(Integer.MAX_VALUE)+"session");
        // nextInt(Integer.MAX_VALUE) yields a value from 0 to Integer.MAX_VALUE - 1, followed by
        // "session". For example, 12345 becomes "12345session".
        req.state = random.nextInt(Integer.MAX_VALUE)+"session";
        // sendReq only hands the request to WeChat. The authorization result does not come back
        // through this method, and userWeXinLogin must be called later.
        iwxapi.sendReq(req);
    }

    /**
     * 微信登录成功进行服务器校验
     */
    @Override
    public void userWeXinLogin() {
        // bean() is called four times, so the view must return the same non-null bean each time.
        // That bean is filled only after WeChat authorization completes.
        TalvaTorSdk.getUserInstance().weChatLogin(mLoginViewIF.bean().getUnionid(), mLoginViewIF.bean().getOpenid(), mLoginViewIF.bean().getNickname(), mLoginViewIF.bean().getHeadimgurl(),
                "1", "1", new OnResultCallback() {
                    @Override
                    public void onSuccess(String... s) {
                        mLoginViewIF.weChatLoginSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Only the error code reaches the view; the error message is dropped.
                        mLoginViewIF.weChatLoginFailure(errorCode);
                    }
                });
    }

    /**
     * facebook登录
     */
    @Override
    public void faceBookLogin() {
        // The activity and permission list come from the view. The login result is delivered
        // through the Facebook SDK's own callback mechanism, not through this presenter.
        LoginManager.getInstance().logInWithReadPermissions(mLoginViewIF.mActivity(), mLoginViewIF.stringList());
    }

    /**
     * 获取登录验证码
     */
    @Override
    public void getLoginValidateCode() {
        // The country code is sent along with the account, and the first result string goes to
        // onGetPhoneValidateCodeSuccess.
        TalvaTorSdk.getUserInstance().getValidateCodeWithOther(mLoginViewIF.countryCode(), mLoginViewIF.getAccount(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                mLoginViewIF.onGetPhoneValidateCodeSuccess(s[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mLoginViewIF.onGetPhoneValidateCodeFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getFamilyInfo() {
        try {
            List<User.HomeInfo> homeInfos = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
            // flag counts the homes whose permission equals 0, and any count above zero reports
            // success. For example, permissions [1, 0, 0] give flag 2 and report success, while
            // [1, 1] or an empty list give 0 and report failure.
            int flag = 0;
            for (int i = 0; i < homeInfos.size(); i++) {
                if (homeInfos.get(i).getPermission() == 0){
                    flag++;
                }
            }
            if (flag == 0){
                mLoginViewIF.onGetFamilyFailure();
            }else {
                mLoginViewIF.onGetFamilySuccess("用户已有创建家庭");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG, "getFamilyInfo: "+e.getMessage());
            mLoginViewIF.onGetFamilyFailure();
        }
    }

    /**
     * 创建一个默认家庭
     */
    @Override
    public void createFamily() {
        // Only the home name is set on the new HomeInfo; every other field keeps its default
        // value.
        User.HomeInfo homeInfo = new User.HomeInfo();
        homeInfo.setHomename("默认家庭");
        TalvaTorSdk.getUserInstance().createHomeWithHomeInfo(homeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                LogUtils.e(TAG, "onSuccess: "+s[0]);
                // The first result string is logged and forwarded unchanged. Like the other
                // callbacks, this relies on the SDK passing at least one string.
                mLoginViewIF.onCreateFamilySuccess(s[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mLoginViewIF.onCreateFamilyFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * 微信登录申请微信sdk
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(MyApplication.applicationContext, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
