/*
 * Runs each login route the screen offers: phone or email with a password, phone or email with a
 * validate code, WeChat, and Facebook. It also requests a login code and checks for, or creates,
 * the user's home. Account, country code, password and code are read from the LoginViewIF at call
 * time, and each outcome goes back to a matching success or failure method on the view. After a
 * successful password login, the account and password are also written to the SDK's shared
 * preferences. WeChat login takes two calls: weChatLogin registers with the WeChat SDK and sends
 * an auth request, and userWeXinLogin later passes the profile held by the view to TalvaTorSdk.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.facebook.login.LoginManager;
import com.talvator.smart.R;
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
     * Created by regToWx each time weChatLogin runs, and null until the first call.
     */
    private IWXAPI iwxapi;

    public LoginPresenter(LoginViewIF mLoginViewIF) {
        this.mLoginViewIF = mLoginViewIF;
        this.mainModelIF = new MainModel();
    }

    @Override
    public void loginWithPhonePassword() {

        TalvaTorSdk.getUserInstance().loginWithPhonePassword(
                mLoginViewIF.countryCode(),
                mLoginViewIF.getAccount(),
                mLoginViewIF.getPassword(), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        // Forwards strings[0] unchanged, so it expects the SDK to pass at least
                        // one value on success.
                        mLoginViewIF.onPhonePasswordLoginSuccess(strings[0]);
                        // Account and password are read from the view again inside the callback,
                        // so the stored values are the view's fields at callback time. Each value
                        // is written with its own commit, which writes synchronously.
                        TalvaTorSPUtils.getSP().edit().putString("user", mLoginViewIF.getAccount()).commit();
                        TalvaTorSPUtils.getSP().edit().putString("password", mLoginViewIF.getPassword()).commit();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtils.e(TAG, "loginWithPhonePassword...onError: " + errorCode + "====" + errorMessage);
                        mLoginViewIF.onPhonePasswordLoginFailure(errorCode, errorMessage);
                    }
                }
        );
    }

    @Override
    public void loginWithEmailPassword() {

        TalvaTorSdk.getUserInstance().loginWithEmailPassword(mLoginViewIF.getAccount(), mLoginViewIF.getPassword(), new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                mLoginViewIF.onEmailLoginSuccess(strings[0]);
                TalvaTorSPUtils.getSP().edit().putString("user", mLoginViewIF.getAccount()).commit();
                TalvaTorSPUtils.getSP().edit().putString("password", mLoginViewIF.getPassword()).commit();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                mLoginViewIF.onEmailLoginFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void loginWithPhoneValidateCode() {
        // Code logins store no credentials, unlike the password logins.
        TalvaTorSdk.getUserInstance().loginWithPhoneValidateCode(mLoginViewIF.countryCode(), mLoginViewIF.getAccount(), mLoginViewIF.validateCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                mLoginViewIF.onValidateCodeLoginSuccess(strings[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mLoginViewIF.onValidateCodeLoginFailure(errorCode, errorMessage);
            }
        });
    }


    @Override
    public void loginWithEmailValidateCode() {

        // Takes no country code. It shares onValidateCodeLoginSuccess and
        // onValidateCodeLoginFailure with the phone variant, so the view cannot tell the two apart
        // by callback.
        TalvaTorSdk.getUserInstance().loginWithEmailValidateCode(mLoginViewIF.getAccount(), mLoginViewIF.validateCode(), new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                mLoginViewIF.onValidateCodeLoginSuccess(strings[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mLoginViewIF.onValidateCodeLoginFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void weChatLogin() {

        // Must run first because it creates iwxapi, which sendReq uses below.
        regToWx();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is nextInt(Integer.MAX_VALUE), a value from 0 to 2147483646, with "session"
        // appended, for example 12345session.
        Random random = new SecureRandom();
        Log.e(TAG, "weChatLogin: " + random.nextInt(Integer.MAX_VALUE)+"session");
        req.state = random.nextInt(Integer.MAX_VALUE)+"session";
        iwxapi.sendReq(req);
    }


    @Override
    public void userWeXinLogin() {
        // Reads unionid, openid, nickname and head image URL from bean(), so the view must have
        // filled that profile before this call. The two "1" arguments are fixed values.
        TalvaTorSdk.getUserInstance().weChatLogin(mLoginViewIF.bean().getUnionid(), mLoginViewIF.bean().getOpenid(), mLoginViewIF.bean().getNickname(),
                mLoginViewIF.bean().getHeadimgurl(), "1", "1", new OnResultCallback() {

                    @Override
                    public void onSuccess(String... strings) {
                        mLoginViewIF.weChatLoginSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mLoginViewIF.weChatLoginFailure(errorCode);
                    }
                });
    }


    @Override
    public void faceBookLogin() {
        // Only starts the Facebook SDK's read-permission login on the view's activity, using the
        // permissions the view lists; this method receives no result itself.
        LoginManager.getInstance().logInWithReadPermissions(mLoginViewIF.mActivity(), mLoginViewIF.stringList());
    }

    @Override
    public void getLoginValidateCode() {

        // Requests a code for the account and country code the view holds, then forwards
        // strings[0] of the reply to the view.
        TalvaTorSdk.getUserInstance().getValidateCodeWithOther(mLoginViewIF.countryCode(), mLoginViewIF.getAccount(), new OnResultCallback() {

            @Override
            public void onSuccess(String... strings) {
                mLoginViewIF.onGetPhoneValidateCodeSuccess(strings[0]);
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
            // Any exception in this block is caught below and reported as no family. That includes
            // a null user or a null home list, which makes size() throw.
            List<User.HomeInfo> homeInfo = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
            int familyCount = 0;
            // Counts homes whose permission equals 0. For example, permissions [0, 2, 0] give
            // familyCount 2 and success, while [1, 2] or an empty list give 0 and
            // onGetFamilyFailure.
            for (int i = 0; i < homeInfo.size(); i++) {
                if (homeInfo.get(i).getPermission() == 0) {
                    familyCount++;
                }
            }
            if (familyCount == 0) {
                mLoginViewIF.onGetFamilyFailure();
            } else {
                mLoginViewIF.onGetFamilySuccess("用户已有创建家庭");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "getFamilyInfo: " + e.getMessage());
            mLoginViewIF.onGetFamilyFailure();
        }

    }

    @Override
    public void createFamily() {

        // Only the name is set on the new home, taken from the Default_Family string resource of
        // the view's context.
        User.HomeInfo homeInfo = new User.HomeInfo();
        homeInfo.setHomename(mLoginViewIF.getContext().getResources().getString(R.string.Default_Family));

        TalvaTorSdk.getUserInstance().createHomeWithHomeInfo(homeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                LogUtils.e(TAG, "onSuccess: " + strings[0]);
                mLoginViewIF.onCreateFamilySuccess(strings[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mLoginViewIF.onCreateFamilyFailure( errorCode,errorMessage);
            }
        });
    }


    /**
     * 注册微信
     */
    private void regToWx() {
        // Runs on every weChatLogin, creating and registering a new IWXAPI each time from the
        // application context. The same ID string goes to createWXAPI and registerApp, and the
        // last argument turns on signature checking.
        iwxapi = WXAPIFactory.createWXAPI(MyApplication.applicationContext, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }


}
