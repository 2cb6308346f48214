/*
 * Sends the SDK's account, login, home and gateway-setting calls to one HTTP endpoint,
 * ApiUserUrl.FEIBI_URL, and keeps the locally stored user in step with the replies. Each public
 * operation fills a RequestBean with a service name and its parameters. When OAuthUtils reports
 * the token out of time, the operation first refreshes the token. It then hands the bean to
 * startRequest, which sends a JSON body, or to startRequestPic, which sends a multipart body.
 * Replies are read on an OkHttp worker thread and passed to disposeResultCode, which switches to
 * the main thread, parses the reply, updates TalvaTorUser, notifies listeners and then calls the
 * callback. Server-pushed notices go through setNoticeInfo instead, which also runs on the main
 * thread and uses the same stored user and listener lists.
 */
package com.talvator.smart.user.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.SceneSwitchResponse;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.api.ApiUserUrl;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.api.api_if.AccountRequestIF;
import com.talvator.smart.user.api.api_if.GatewayIF;
import com.talvator.smart.user.api.api_if.HomeRequestIF;
import com.talvator.smart.user.api.api_if.LoginRequestIF;
import com.talvator.smart.user.api.api_if.OauthRequestIF;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.DeviceOperationFilterParam;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.bean.bean.SettingInfoBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.bean.request.RequestBean;
import com.talvator.smart.user.bean.response.AddHomeResponse;
import com.talvator.smart.user.bean.response.AirconditionResponse;
import com.talvator.smart.user.bean.response.CameraPushInfoResponse;
import com.talvator.smart.user.bean.response.DeleteHomeResponse;
import com.talvator.smart.user.bean.response.DeviceOperationResponse;
import com.talvator.smart.user.bean.response.GatewayLinkRespose;
import com.talvator.smart.user.bean.response.GatewayUnLinkResponse;
import com.talvator.smart.user.bean.response.GroupIconResponse;
import com.talvator.smart.user.bean.response.HomeInfoResponse;
import com.talvator.smart.user.bean.response.HomeInviteCodeRespose;
import com.talvator.smart.user.bean.response.HomeMemberInfoResponse;
import com.talvator.smart.user.bean.response.HomeRecordsResponse;
import com.talvator.smart.user.bean.response.InfraredRepeaterInfoResponse;
import com.talvator.smart.user.bean.response.LoginCodeResponse;
import com.talvator.smart.user.bean.response.SceneIconResponse;
import com.talvator.smart.user.bean.response.SettingInfoResponse;
import com.talvator.smart.user.bean.response.TokenResponse;
import com.talvator.smart.user.bean.response.UpdateHomeInfoResponse;
import com.talvator.smart.user.bean.response.UpdateUserInfoResponse;
import com.talvator.smart.user.bean.response.UserInfoResponse;
import com.talvator.smart.user.bean.response.UserRecordResponse;
import com.talvator.smart.user.bean.response.UserResponse;
import com.talvator.smart.user.bean.response.ValidateCodeResponse;
import com.talvator.smart.user.bean.response.WeChatResponse;
import com.talvator.smart.user.callback.OnAccountListener;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.user.callback.OnCameraPushInfoCallback;
import com.talvator.smart.user.callback.OnDeviceOperationCallback;
import com.talvator.smart.user.callback.OnGatewayListener;
import com.talvator.smart.user.callback.OnGroupIconCallback;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.user.callback.OnHomeMemberListener;
import com.talvator.smart.user.callback.OnHomeMembersCallback;
import com.talvator.smart.user.callback.OnHomeRecordsCallback;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.callback.OnSceneIconCallback;
import com.talvator.smart.user.callback.OnSettingInfoCallback;
import com.talvator.smart.user.callback.OnUserRecordsCallback;
import com.talvator.smart.user.callback.OnWeChatGatewayListener;
import com.talvator.smart.user.utils.OAuthUtils;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.JsonUtils;
import com.talvator.smart.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;


/**
 * One object implements all five request interfaces, so it owns the one HTTP client, the one
 * main-thread handler and every listener list. A listener only hears about notices and replies
 * that arrive through the same instance it was registered on.
 */
public class UserApiRequest extends Base implements AccountRequestIF, LoginRequestIF, OauthRequestIF, HomeRequestIF, GatewayIF {

    private static final String TAG = "UserApiRequest";
    /**
     * Set by okhttpclient() in the constructor. Both request helpers read this field directly
     * instead of calling okhttpclient(), so it must be set before any request is made.
     */
    OkHttpClient mOkHttpClient;
    /**
     * Notified from the generic code-1 reply branch for the Homenicknameupdate,
     * Homepermissionupdate and Homememberdelete services. The list is not copied before it is
     * walked, so a listener should not add or remove entries while its callback is running.
     */
    List<OnHomeMemberListener> homeMemberListeners = new ArrayList<>();
    /**
     * Receives home changes from server notices (actions 16, 21, 18 and 19) and from reply
     * handling (add, update, delete and quit home). The enhanced for loops over this list throw
     * ConcurrentModificationException if a listener registers or unregisters itself while being
     * called.
     */
    List<OnHomeListener> mHomeListeners = new ArrayList<>();
    /**
     * Told about gateway link and unlink by notice actions 12, 13, 133 and 999 and by a successful
     * gateway-link reply. getGatewayListener hands out this same list object.
     */
    List<OnGatewayListener> gatewayListeners = new ArrayList<>();
    /**
     * Only notice action 1 reads this list; it calls onMacChanged on each non-null entry.
     */
    List<OnAccountListener> mOnAccountListenerList = new ArrayList<>();
    /**
     * Filled through the OnWeChatGatewayListener overloads of register and unregister, and served
     * by notice actions 31, 32, 34, 35 and 36.
     */
    List<OnWeChatGatewayListener> mOnWeChatGatewayListeners = new ArrayList<>();
    /**
     * Static, so every instance shares it. It is overwritten with the code from each code-1
     * LoginCodeResponse reply, which is the reply type getLoginCode asks for.
     */
    public static String wxCode;
    /**
     * Every reply interpretation, notice dispatch and network-failure callback is posted through
     * this handler, which is why callers and listeners are always called back on one thread.
     */
    @NonNull
    private final Handler mHandler;

    /**
     * Builds the HTTP client before choosing the handler. Both request helpers dereference
     * mOkHttpClient without a null check, so the field has to exist before the first call.
     */
    public UserApiRequest() {
        okhttpclient();
        // On the main thread, the no-argument Handler takes the current looper, which is the main
        // one. On any other thread the main looper is passed explicitly, so both branches end up
        // posting to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler = new Handler();
        } else {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Creates the client only while the field is null and returns the stored one afterwards.
     * Repeated calls therefore share one OkHttpClient, with its connection pool and timeout
     * settings.
     */
    private OkHttpClient okhttpclient() {
        if (mOkHttpClient == null) {
            HttpLoggingInterceptor interceptorLog = new HttpLoggingInterceptor(new FbCommonUtils.HttpLogger());
            // 请求体中含有 accesstoken 和密码，不记录报文内容
            interceptorLog.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Both timeouts are 60 seconds, written as 60 * 1000 and as 60000 ms. The logger is a
            // network interceptor, so it sees each request as it goes onto the connection, after
            // OkHttp has added its own headers.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(interceptorLog)
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * 使用手机号、密码登录
     */
    @Override
    public void loginWithPhonePassword(@NonNull String phone,
                                       @NonNull String password,
                                       @NonNull final OnResultCallback callback) {
        // The password passes through encryptWithUser before it enters the bean. The device id is
        // sent as mac and the process name as appid, like the other password and registration
        // calls.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Login.Phonelogin")
                .setPassword(FbCommonUtils.encryptWithUser(password))
                .setPhonenumber(phone)
                .setMac(FbCommonUtils.getDeviceId())
                .setAppid(TalvaTorSdk.getContext().getApplicationInfo().processName);
        // Only app type 3 adds login type 1. For any other app type the login type is left unset.
        if (TalvaTorDevice.getInstance().getAppType() == 3) {
            requestBean.setLoginType(1);
        }
        // A code-1 or code-4 UserResponse reply replaces the whole stored user with the reply's
        // data before onSuccess("success") is called.
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 使用email/密码登录
     */
    @Override
    public void loginWithPEmailPassword(@NonNull String email,
                                        @NonNull String password,
                                        @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Same shape as the phone-password login, but keyed by email and the Emaillogin service.
        // App type 3 again adds login type 1 just below.
        requestBean.setService("App.Login.Emaillogin")
                .setPassword(FbCommonUtils.encryptWithUser(password))
                .setEmail(email)
                .setMac(FbCommonUtils.getDeviceId())
                .setAppid(TalvaTorSdk.getContext().getApplicationInfo().processName);
        if (TalvaTorDevice.getInstance().getAppType() == 3) {
            requestBean.setLoginType(1);
        }

        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 使用手机号、验证码登录
     */
    @Override
    public void loginWithPhoneValidateCode(@NonNull String phone,
                                           @NonNull String verifyCode,
                                           @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The verification code is placed in the password field and encrypted the same way a
        // password is. Unlike the password logins, no login type is added for app type 3.
        requestBean.setService("App.Login.Phoneverifycodelogin")
                .setPassword(FbCommonUtils.encryptWithUser(verifyCode))
                .setPhonenumber(phone)
                .setMac(FbCommonUtils.getDeviceId())
                .setAppid(TalvaTorSdk.getContext().getApplicationInfo().processName);
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 使用email/验证码登录
     */
    @Override
    public void loginWithEmailValidateCode(@NonNull String email,
                                           @NonNull String validateCode,
                                           @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Email counterpart of the verification-code login: the code is encrypted into the
        // password field, and a UserResponse reply replaces the stored user.
        requestBean.setService("App.Login.Emailverifycodelogin")
                .setPassword(FbCommonUtils.encryptWithUser(validateCode))
                .setEmail(email)
                .setMac(FbCommonUtils.getDeviceId())
                .setAppid(TalvaTorSdk.getContext().getApplicationInfo().processName);
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 使用微信账号登录
     */
    @Override
    public void weChatLogin(String unionId, String openId, String nickname, String headImg, String wxAppid, String appid, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Sends the third-party identity fields (union id, open id, nickname, avatar url and that
        // platform's app id) together with the device id. No password is involved, and the reply
        // is stored as a full user.
        requestBean.setService("App.Login.Weixinlogin")
                .setUnionid(unionId)
                .setOpenid(openId)
                .setWx_nickname(nickname)
                .setWx_headimgurl(headImg)
                .setWx_appid(wxAppid)
                .setAppid(appid)
                .setMac(FbCommonUtils.getDeviceId())
                .setAppid(TalvaTorSdk.getContext().getApplicationInfo().processName);
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 用Fb Code登录
     */
    @Override
    public void loginWithAccessToken(int type, String fbCode, String mac, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Here the caller supplies the mac value, whereas the other logins use
        // FbCommonUtils.getDeviceId().
        requestBean.setService("App.Oauth.Getaccesstoken")
                .setType(type)
                .setCode(fbCode)
                .setMac(mac);
        // An access token is attached only when a user is already stored. Without one, the request
        // carries just type, code and mac.
        if (TalvaTorSdk.getUserInstance().getUser() != null) {
            requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                    .getAccesstoken());
        }
        // BaseResponse has no branch of its own in disposeResultCode. A code-1 or code-4 reply
        // therefore ends in the generic path, reports "success" and saves nothing locally.
        startRequest(callback, requestBean, BaseResponse.class);
    }


    /**
     * 获取手机号或者邮箱地址的验证码
     */
    public void getValidateCode(@NonNull String account,
                                @NonNull int type,
                                @NonNull int model,
                                @NonNull final OnResultCallback callback) {
        // The same account string fills both the account and phonenumber fields. type and model
        // are sent as decimal text, for example type 2 becomes "2".
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Verify.Sendcode");
        requestBean.setAccount(account);
        requestBean.setPhonenumber(account);
        requestBean.setOption("" + type);
        requestBean.setModel("" + model);
        // On code 1 or code 4, the verification code from the reply is passed as the single
        // onSuccess value.
        startRequest(callback, requestBean, ValidateCodeResponse.class);
    }

    /**
     * Duplicates are allowed. Adding the same listener twice makes it receive onMacChanged twice,
     * and one unregister call removes only the first copy.
     */
    @Override
    public void registerListener(OnAccountListener listener) {
        mOnAccountListenerList.add(listener);
    }

    @Override
    public void unRegisterListener(OnAccountListener listener) {
        mOnAccountListenerList.remove(listener);
    }

    /**
     * 处理服务器推送的用户通知，在主线程分发给各监听
     */
    @Override
    public void setNoticeInfo(final UserInfoNoticeResponse userInfoNotice) {
        // All dispatch happens inside a posted runnable. setNoticeInfo returns at once, and the
        // stored user and listener lists are read and changed on the main thread, the same thread
        // disposeResultCode uses.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Actions without a case reach default and do nothing. The return statements in
                // cases 16 and 19 leave only this runnable, because setNoticeInfo has already
                // returned.
                switch (userInfoNotice.getAction()) {
                    case 1:
                        // Index loop with a null check on each entry, so a null registered
                        // listener is skipped rather than called.
                        for (int i = 0; i < mOnAccountListenerList.size(); i++) {
                            if (mOnAccountListenerList.get(i) != null) {
                                mOnAccountListenerList.get(i).onMacChanged();
                            }
                        }
                        break;
                    case 16:
                        // 已是该家庭成员时不再通知
                        for (User.HomeInfo home : TalvaTorUser.getInstance().getUser().getHomeInfo()) {
                            // A matching home with permission 0 does not stop the loop. For such a
                            // home the scan-join notice still reaches every home listener; a
                            // matching home with any other permission ends the runnable silently.
                            if (home.getHomeid().equals(userInfoNotice.getHomeid()) && home.getPermission() != 0) {
                                return;
                            }
                        }
                        for (OnHomeListener listener : mHomeListeners) {
                            if (listener != null) {
                                listener.onAddHomeMemberForScan(userInfoNotice);
                            }
                        }
                        break;
                    case 21:
                        // Invite notices are forwarded only when the notice's object equals the
                        // stored user's object id. A notice for another object id is dropped.
                        if (TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid()
                                .equals(userInfoNotice.getObject())) {
                            for (OnHomeListener listener : mHomeListeners) {
                                if (listener != null) {
                                    listener.onAddHomeMemberForInvite(userInfoNotice);
                                }
                            }
                        }
                        break;
                    case 133: {
                        // 网关重置导致解绑
                        User userTo = TalvaTorUser.getInstance().getUser();
                        // Only the first bind entry of each home is compared with the notice's
                        // bind id. On a match, that home's bind list is emptied, the user is saved
                        // and the search stops, so at most one home changes.
                        if (userTo.getHomeInfo() != null) {
                            for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                                User.HomeInfo home = userTo.getHomeInfo().get(i);
                                if (home.getBind() != null && home.getBind().size() > 0
                                        && userInfoNotice.getNoticeBean().getBindid().equals(home.getBind().get(0).getBindid())) {
                                    LogUtils.e(TAG, "run: 网关解绑成功-网关重置");
                                    home.setBind(new ArrayList<User.HomeInfo.Bind>());
                                    TalvaTorUser.getInstance().saveUser(userTo);
                                    break;
                                }
                            }
                        }
                        // Gateway listeners are called whether or not a home matched, each
                        // receiving the notice's object complement.
                        for (int i = 0; i < gatewayListeners.size(); i++) {
                            gatewayListeners.get(i).unlinkGatewayForReset(userInfoNotice.getObjectcomplement());
                        }
                        break;
                    }
                    case 999:
                        // Reports data recovery with an empty first argument and the notice's
                        // status; no stored data is changed.
                        for (OnGatewayListener listener : gatewayListeners) {
                            if (listener != null) {
                                listener.onGatewayDataRecovery("", userInfoNotice.getStatus());
                            }
                        }
                        break;
                    case 12:
                        // A link notice changes nothing stored here. The local bind entry is
                        // written only by the gateway-link reply branch in disposeResultCode.
                        for (int i = 0; i < gatewayListeners.size(); i++) {
                            gatewayListeners.get(i).linkGateway();
                        }
                        break;
                    case 13: {
                        // Unlike action 133, the home is found by home id rather than bind id. Its
                        // bind list is cleared and the user saved before the gateway listeners are
                        // told.
                        User userTo = TalvaTorUser.getInstance().getUser();
                        if (userTo.getHomeInfo() != null) {
                            User.HomeInfo home = null;
                            for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                                if (userInfoNotice.getHomeid().equals(userTo.getHomeInfo().get(i).getHomeid())) {
                                    home = userTo.getHomeInfo().get(i);
                                    break;
                                }
                            }
                            if (home != null) {
                                LogUtils.e(TAG, "run: 网关解绑成功");
                                home.setBind(new ArrayList<User.HomeInfo.Bind>());
                                TalvaTorUser.getInstance().saveUser(userTo);
                            }
                        }
                        for (int i = 0; i < gatewayListeners.size(); i++) {
                            gatewayListeners.get(i).unlinkGateway(userInfoNotice.getObjectcomplement());
                        }
                        break;
                    }
                    case 18:
                        // Permission-change notices are passed to home listeners as they arrive;
                        // the stored user is not updated here.
                        for (OnHomeListener listener : mHomeListeners) {
                            if (listener != null) {
                                listener.onUpdateHomeMemberPermission(userInfoNotice);
                            }
                        }
                        break;
                    case 19: {
                        // Removes the first home whose id matches the notice, saves the user even
                        // when nothing matched, then calls deleteHome on each non-null home
                        // listener.
                        User userTo = TalvaTorUser.getInstance().getUser();
                        for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                            if (userInfoNotice.getHomeid().equals(userTo.getHomeInfo().get(i).getHomeid())) {
                                userTo.getHomeInfo().remove(i);
                                break;
                            }
                        }
                        TalvaTorUser.getInstance().saveUser(userTo);
                        for (OnHomeListener listener : mHomeListeners) {
                            if (listener != null) {
                                listener.deleteHome(userInfoNotice.getHomeid());
                            }
                        }
                        return;
                    }
                    case 31:
                    case 32:
                        // Both actions replace the stored user with the user data carried in the
                        // notice before any listener runs. Listeners that read TalvaTorUser
                        // therefore already see the new state.
                        TalvaTorUser.getInstance().saveUser(userInfoNotice.getData());
                        for (OnWeChatGatewayListener listener : mOnWeChatGatewayListeners) {
                            if (listener != null) {
                                listener.onLinkGateway();
                            }
                        }
                        break;
                    case 34:
                        for (OnWeChatGatewayListener listener : mOnWeChatGatewayListeners) {
                            if (listener != null) {
                                // Passes the notice's home id and scene list straight to the
                                // listeners; nothing is stored.
                                listener.onUpdateSceneIcon(userInfoNotice.getHomeid(), userInfoNotice.getSceneinfo());
                            }
                        }
                        break;
                    case 35:
                        try {
                            // Removes every backslash before parsing, so the text {\"key\":1}
                            // becomes {"key":1} and JSON nested inside a string field can be read.
                            // A parse failure, or a null complement, is only logged, and no
                            // listener is called.
                            String json = userInfoNotice.getObjectcomplement().replaceAll("\\\\", "");
                            SettingInfoBean infoBean = FbCommonUtils.mGson.fromJson(json, SettingInfoBean.class);
                            for (OnWeChatGatewayListener listener : mOnWeChatGatewayListeners) {
                                if (listener != null) {
                                    listener.onSettingInfo(infoBean);
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onSettingInfo: " + e.getMessage());
                        }
                        break;
                    case 36:
                        // Like actions 31 and 32, this saves the user from the notice first, then
                        // signals a QR-code login to each listener.
                        TalvaTorUser.getInstance().saveUser(userInfoNotice.getData());
                        for (OnWeChatGatewayListener listener : mOnWeChatGatewayListeners) {
                            if (listener != null) {
                                listener.onLoginWithQrCode();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 注册新用户，手机号+验证码
     */
    @Override
    public void registerWithPhone(@NonNull String phone,
                                  @NonNull String password,
                                  @NonNull String verifyCode,
                                  @NonNull final OnResultCallback callback) {
        // Both the password and the verification code are encrypted. A UserResponse reply stores
        // the returned user, so a successful registration leaves the new user saved locally.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Phoneregi");
        requestBean.setPassword(FbCommonUtils.encryptWithUser(password))
                .setPhonenumber(phone).setMac(FbCommonUtils.getDeviceId())
                .setVerifycode(FbCommonUtils.encryptWithUser(verifyCode))
                .setAppid(TalvaTorSdk.getContext().getApplicationInfo().processName);
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 注册新用户，邮箱+验证码
     */
    @Override
    public void registerWithEmail(@NonNull String email,
                                  @NonNull String password,
                                  @NonNull String verifyCode,
                                  @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Email counterpart of registerWithPhone: same encryption, device id and appid, with email
        // in place of phone number.
        requestBean.setService("App.Account.Emailregi")
                .setPassword(FbCommonUtils.encryptWithUser(password))
                .setEmail(email)
                .setMac(FbCommonUtils.getDeviceId())
                .setVerifycode(FbCommonUtils.encryptWithUser(verifyCode))
                .setAppid(TalvaTorSdk.getContext().getApplicationInfo().processName);
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 忘记密码
     * 重置密码；通过手机和验证码
     */
    @Override
    public void resetPhonePassword(@NonNull String phone,
                                   @NonNull String newPassword,
                                   @NonNull String verifyCode,
                                   @NonNull final OnResultCallback callback) {

        // No access token is sent; the phone number and verification code identify the account.
        // The reply is parsed as a UserResponse, so a code-1 reply replaces the stored user.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Passwordresetbyphone");
        requestBean.setPassword(FbCommonUtils.encryptWithUser(newPassword));
        requestBean.setPhonenumber(phone);
        requestBean.setMac(FbCommonUtils.getDeviceId());
        requestBean.setVerifycode(FbCommonUtils.encryptWithUser(verifyCode));
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 忘记密码
     * 重置密码；通过邮箱和验证码
     */
    @Override
    public void resetEmailPassword(@NonNull String email,
                                   @NonNull String newPassword,
                                   @NonNull String verifyCode,
                                   @NonNull final OnResultCallback callback) {

        // Email version of the password reset: same fields and same UserResponse handling, with
        // email in place of phone number.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Passwordresetbyemail");
        requestBean.setPassword(FbCommonUtils.encryptWithUser(newPassword));
        requestBean.setEmail(email);
        requestBean.setMac(FbCommonUtils.getDeviceId());
        requestBean.setVerifycode(FbCommonUtils.encryptWithUser(verifyCode));
        startRequest(callback, requestBean, UserResponse.class);
    }

    /**
     * 设置密码
     */
    @Override
    public void setPassword(@NonNull String password,
                            @NonNull String newPassword,
                            @NonNull final OnResultCallback callback) {
        final RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Passwordreset");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        // The old and new passwords are encrypted separately, each with encryptWithUser.
        requestBean.setPassword(FbCommonUtils.encryptWithUser(password));
        requestBean.setNewpassword(FbCommonUtils.encryptWithUser(newPassword));

        // When the token is out of time, updateAccesstoken runs first. Its TokenResponse reply
        // stores the new header, and only then is the token re-read into this bean and the request
        // sent. A failed refresh goes straight to the caller's onError, and the password request
        // is never sent. The bean is final because the anonymous callback captures it.
        if (OAuthUtils.outOfTime()) {
            // The refresh callback itself runs on the main thread, so the follow-up request is
            // enqueued from there.
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 添加或者更改邮箱
     */
    @Override
    public void emailBindAndChange(@NonNull String email,
                                   @NonNull String verifyCode,
                                   @NonNull final OnResultCallback callback) {
        // Uses the same refresh wrapper as setPassword. A code-1 reply reaches the generic branch,
        // which only reports success, so the stored user's email is not changed locally; a phone
        // link, by contrast, is written back.
        final RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Emaillink");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        requestBean.setEmail(email);
        requestBean.setVerifycode(FbCommonUtils.encryptWithUser(verifyCode));
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 解绑邮箱
     */
    @Override
    public void emailUnbind(@NonNull String email,
                            @NonNull String verifyCode,
                            @NonNull final OnResultCallback callback) {

        // Sends the email and the encrypted code with the current token. The reply changes nothing
        // locally.
        final RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Emailunlink");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        requestBean.setEmail(email);
        requestBean.setVerifycode(FbCommonUtils.encryptWithUser(verifyCode));

        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }

    }

    /**
     * 添加或者更新手机
     */
    @Override
    public void phoneBindAndChange(@NonNull String phone,
                                   @NonNull String verifyCode,
                                   @NonNull final OnResultCallback callback) {
        // On code 1, the generic reply branch recognises the Phonelink service and writes this
        // phone number into the stored user's info before reporting success.
        final RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Phonelink");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        requestBean.setPhonenumber(phone);
        requestBean.setVerifycode(FbCommonUtils.encryptWithUser(verifyCode));

        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 解绑手机
     */
    @Override
    public void phoneUnbind(@NonNull String phone,
                            @NonNull String verifyCode,
                            @NonNull final OnResultCallback callback) {

        // On success the stored phone is left as it is; among the account calls only Phonelink has
        // a local follow-up in disposeResultCode.
        final RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Phoneunlink");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        requestBean.setPhonenumber(phone);
        requestBean.setVerifycode(FbCommonUtils.encryptWithUser(verifyCode));

        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 应用反馈
     */
    @Override
    public void addUserFeedback(@NonNull String feedbackMessageString,
                                @NonNull String feedbackContact,
                                @NonNull final OnResultCallback callback) {
        // The app version comes from the package manager. If the package cannot be found, the
        // stack trace is printed and an empty version is sent rather than failing the call.
        String softVersion;
        try {
            PackageManager manager = TalvaTorSdk.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    TalvaTorSdk.getContext().getPackageName(), 0);
            softVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            softVersion = "";
        }

        // Device description as brand followed by model in brackets; brand "B" and model "M1" give
        // "B(M1)".
        String systemid = Build.BRAND + "(" + Build.MODEL + ")";

        final RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Feedback");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        requestBean.setSoftid(softVersion);
        requestBean.setSystemid(systemid);
        requestBean.setMsg(feedbackMessageString);
        requestBean.setContact(feedbackContact);

        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 获取用户操作日志
     */
    @Override
    public void getUserOperateRecord(List<Integer> operateType, @NonNull final OnUserRecordsCallback callback) {
        // The operation-type list is passed as given. The reply's records go to
        // OnUserRecordsCallback.onSuccess through the UserRecordResponse branch.
        final RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Getoperaterecord");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        requestBean.setOperation(operateType);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, UserRecordResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, UserRecordResponse.class);
        }
    }

    /**
     * 获取用户个人资料
     */
    @Override
    public void getUserInfo(@NonNull OnResultCallback callback) {
        // The token is attached only when a user and its header are stored. App type 3 also sends
        // the stored object id.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Getuserinfo");
        if (TalvaTorSdk.getUserInstance().getUser() != null && TalvaTorSdk.getUserInstance().getUser().getHeader() != null)
            requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
        if (TalvaTorDevice.getInstance().getAppType() == 3) {
            requestBean.setObjectid(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        }
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, UserInfoResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            // A UserInfoResponse reply replaces only the userInfo part of the stored user,
            // creating a new User if none is stored, and leaves the header and homes untouched.
            startRequest(callback, requestBean, UserInfoResponse.class);
        }
    }

    /**
     * 修改用户基本资料
     */
    @Override
    public void updateUserInfo(String nickname, Integer gender, String birthday, String headImg, @NonNull final OnResultCallback callback) {
        // The multipart body is what is actually sent. The RequestBean built further down is never
        // serialized by startRequestPic; it only carries nickname, gender and birthday to
        // disposeResultCode for the local update.
        final MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("service", "App.Account.Userinfoupdate");
        multipartBody.addFormDataPart("accesstoken", TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
        // An empty nickname is left out, while birthday is sent whenever it is non-null, even if
        // empty. gender is sent as decimal text.
        if (nickname != null && nickname.length() > 0) {
            multipartBody.addFormDataPart("nickname", nickname);
        }
        if (gender != null) {
            multipartBody.addFormDataPart("gender", "" + gender);
        }
        if (birthday != null) {
            multipartBody.addFormDataPart("birthday", birthday);
        }
        // The avatar is attached only when the path is non-empty and the file exists, under part
        // name pic and file name pic.png with type image/png. If the file does not exist, the
        // picture is skipped and the other fields are still sent.
        if (headImg != null && headImg.length() > 0) {
            File file = new File(headImg);
            if (file.exists()) {
                multipartBody.addFormDataPart("pic", "pic.png", RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        // setType may come after the parts are added because nothing is assembled until build() is
        // called in the sending branch below.
        multipartBody.setType(MultipartBody.FORM);
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Userinfoupdate")
                .setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken());
        // The UpdateUserInfoResponse branch copies these three values into the stored user on
        // success; the picture url comes from the reply instead.
        requestBean.setNickname(nickname);
        requestBean.setGender(gender);
        requestBean.setBirthday(birthday);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequestPic(callback, requestBean, multipartBody.build(), UpdateUserInfoResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequestPic(callback, requestBean, multipartBody.build(), UpdateUserInfoResponse.class);
        }
    }

    /**
     * 绑定微信
     */
    @Override
    public void bindWeChat(String unionId, String openId, String nickname, String headImg, String wxAppid, final OnResultCallback callback) {
        // Links a third-party account to the logged-in user, using the same identity fields as the
        // third-party login plus the device id and current token.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Weixinlink")
                .setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken())
                .setUnionid(unionId)
                .setOpenid(openId)
                .setWx_nickname(nickname)
                .setWx_headimgurl(headImg)
                .setWx_appid(wxAppid)
                .setMac(FbCommonUtils.getDeviceId());
        startRequest(callback, requestBean, WeChatResponse.class);
    }

    /**
     * 解绑微信
     *
     * @param unionId
     * @param callback
     */
    @Override
    public void unBindWeChat(String unionId, final OnResultCallback callback) {
        // Only the union id and the current token are sent to unlink.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Account.Weixinunlink")
                .setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken())
                .setUnionid(unionId);
        startRequest(callback, requestBean, WeChatResponse.class);
    }

    /**
     * Takes an already built multipart body. The RequestBean is not sent; it is used only when the
     * reply is interpreted. A null callback makes the method return without sending anything.
     */
    public void startRequestPic(final OnResultCallback callback, final RequestBean requestBean, MultipartBody multipartBody, final Class classOfT) {
        if (callback == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(ApiUserUrl.FEIBI_URL)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .post(multipartBody)
                .build();
        // Enqueues asynchronously. A failure is posted to the main thread as error "91" with the
        // exception text, whereas startRequest uses a fixed message for the same code.
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                //mHandler.post()等效于activity.runOnUiThread()
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("91", e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread. The body is read in full and its unicode
                // escapes decoded here. The HTTP status is not checked, so an error page is judged
                // only by whether it parses into the reply class.
                String json = response.body().string();
                json = JsonUtils.decodeUnicode(json);
                com.talvator.smart.utils.LogUtils.e(TAG, "startRequest...onResponse..." + requestBean.getService());
                disposeResultCode(callback, json, requestBean, classOfT);
            }
        });
    }

    /**
     * Serializes the whole RequestBean with the shared mapper and posts it as JSON. A null
     * callback returns before anything is sent, so every operation needs a non-null callback to
     * reach the server.
     */
    public void startRequest(final OnBaseCallback callback, final RequestBean requestBean, final Class classOfT) {
        if (callback == null) {
            return;
        }

        // Removes each backslash-n sequence from the JSON text, which is how a line break inside a
        // string value is written. A nickname holding a line break, serialized as a\nb, is
        // therefore sent as ab.
        String json = FbCommonUtils.mGson.toJson(requestBean, RequestBean.class).replace("\\n", "");
        // Only the service name is logged, not the body.
        com.talvator.smart.utils.LogUtils.e(TAG, "Body_" + requestBean.getService());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(ApiUserUrl.FEIBI_URL)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();
        // Connection errors and timeouts are both reported as code "91" with the same fixed
        // message; the exception text goes only to the log.
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                //mHandler.post()等效于activity.runOnUiThread()
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "request: " + e.getMessage());
                        callback.onError("91", "请求超时");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same path as startRequestPic: the reply is read and decoded on the worker
                // thread, then handed to disposeResultCode.
                String json = response.body().string();
                json = JsonUtils.decodeUnicode(json);
                com.talvator.smart.utils.LogUtils.e(TAG, requestBean.getService() + "...startRequest...onResponse");
                disposeResultCode(callback, json, requestBean, classOfT);
            }
        });
    }

    /**
     * Posts the whole interpretation to the main thread, so stored-user writes, listener calls and
     * callbacks all happen there. The reply is parsed into the class the operation chose. The
     * server code then picks a case, and for codes 1 and 4 the runtime class of the parsed reply
     * picks the local update.
     */
    public void disposeResultCode(final OnBaseCallback callback, final String json, final RequestBean requestBean, final Class classOfT) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseResponse response;
                try {
                    // Any parse exception becomes error "92". A null parse result also becomes
                    // "92", with a different message.
                    response = (BaseResponse) FbCommonUtils.mGson.fromJson(json, classOfT);
                } catch (Exception e) {
                    callback.onError("92", "json类型的数据有误");
                    return;
                }
                if (response == null) {
                    callback.onError("92", "不是json类型的数据");
                    return;
                }
                User user;
                // Listed server codes map to onError, mostly with the same number as text. Codes 1
                // and 4 are treated as success. A code with no case, such as 26 or 40, falls out
                // of the switch and the callback is never called.
                switch (response.getCode()) {
                    case 0:
                        callback.onError("0", "请求失败");
                        break;
                    case 1:
                        // The instanceof checks run in this order and the first match wins. Every
                        // typed branch casts the callback to the interface that branch expects, so
                        // a caller must pass a callback of that type, or a ClassCastException is
                        // thrown on the main thread.
                        if (response instanceof UserResponse) {
                            // Replaces the stored user with the reply's data; login, registration
                            // and password-reset replies all take this path.
                            TalvaTorUser.getInstance().saveUser(((UserResponse) response).getData());
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof UserInfoResponse) {
                            // If no user is stored, a fresh User is created so the merge has a
                            // target.
                            User userLocal = TalvaTorUser.getInstance().getUser();
                            if (userLocal == null) {
                                userLocal = new User();
                            }
                            UserInfoResponse data = (UserInfoResponse) response;
                            userLocal.setUserInfo(data.getData().getUserInfo());
                            TalvaTorUser.getInstance().saveUser(userLocal);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof UpdateUserInfoResponse) {
                            User userLocal = TalvaTorUser.getInstance().getUser();
                            if (userLocal == null) {
                                userLocal = new User();
                            }
                            // Copies only a non-empty nickname and birthday and a non-null gender
                            // from the request, so fields the caller left out keep their stored
                            // values. The picture url is taken from the reply, since the request
                            // bean carries no picture field.
                            if (requestBean.getNickname() != null && requestBean.getNickname().length() > 0) {
                                userLocal.getUserInfo().setUsername(requestBean.getNickname());
                            }
                            if (requestBean.getGender() != null) {
                                userLocal.getUserInfo().setGender(requestBean.getGender());
                            }
                            if (requestBean.getBirthday() != null && requestBean.getBirthday().length() > 0) {
                                userLocal.getUserInfo().setBirthday(requestBean.getBirthday());
                            }
                            UpdateUserInfoResponse data = (UpdateUserInfoResponse) response;
                            if (data.getData().getUserInfo().getPic() != null && data.getData().getUserInfo().getPic().length() > 0) {
                                userLocal.getUserInfo().setPic(data.getData().getUserInfo().getPic());
                            }
                            TalvaTorUser.getInstance().saveUser(userLocal);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof ValidateCodeResponse) {
                            ((OnResultCallback) callback).onSuccess(((ValidateCodeResponse) response).getData().getVerificationcode());
                        } else if (response instanceof TokenResponse) {
                            // Only the header is replaced. This is how updateAccesstoken's reply
                            // makes the new token visible to the refresh callbacks that re-read
                            // it.
                            User userTo = TalvaTorUser.getInstance().getUser();
                            if (userTo == null) {
                                userTo = new User();
                            }
                            TokenResponse tokenResponse = (TokenResponse) response;
                            userTo.setHeader(tokenResponse.getData().getHeader());
                            Log.e(TAG, "TokenResponse: old====" + userTo.getHeader().getAccesstokenexpir() + "...new====" + tokenResponse.getData().getHeader().getAccesstokenexpir());
                            TalvaTorUser.getInstance().saveUser(userTo);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof HomeInfoResponse) {
                            User userTo = TalvaTorUser.getInstance().getUser();
                            if (userTo == null) {
                                userTo = new User();
                            }
                            // A request with a home id, as getHomeInfo sends, replaces the
                            // matching stored home with the first home in the reply. Without a
                            // home id, as getHomeInfoList sends, the whole list is rebuilt.
                            if (!TextUtils.isEmpty(requestBean.getHomeid())) {
                                for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                                    if (requestBean.getHomeid().equals(userTo.getHomeInfo().get(i).getHomeid())) {
                                        userTo.getHomeInfo().set(i, ((HomeInfoResponse) response).getData().getHomeInfo().get(0));
                                        break;
                                    }
                                }
                            } else {
                                // Keeps only homes with permission at most 1 or exactly 6. For
                                // example, permissions 0, 1, 2, 6 and 7 keep the homes with 0, 1
                                // and 6, and that filtered list replaces the stored one.
                                List<User.HomeInfo> homeList = ((HomeInfoResponse) response).getData().getHomeInfo();
                                List<User.HomeInfo> homeInfoList = new ArrayList<>();
                                for (int i = 0; i < homeList.size(); i++) {
                                    if (homeList.get(i).getPermission() <= 1 || homeList.get(i).getPermission() == 6) {
                                        homeInfoList.add(homeList.get(i));
                                    }
                                }
                                userTo.setHomeInfo(homeInfoList);
                            }
                            TalvaTorUser.getInstance().saveUser(userTo);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof GatewayLinkRespose) {
                            // Stores a one-entry bind list built from the request's bind id, bind
                            // string and model, replacing any earlier bind of that home. The model
                            // stays unset when bindGatewayLink got an empty type. The gateway
                            // listeners are told before the callback.
                            User userTo = TalvaTorUser.getInstance().getUser();
                            if (userTo == null) {
                                userTo = new User();
                            }
                            for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                                if (requestBean.getHomeid().equals(userTo.getHomeInfo().get(i).getHomeid())) {
                                    List<User.HomeInfo.Bind> bindList = new ArrayList<>();
                                    bindList.add(new User.HomeInfo.Bind().setBindid(requestBean.getBindid()).setBindstr(requestBean.getBindstr()).setModel(requestBean.getModel()));
                                    userTo.getHomeInfo().get(i).setBind(bindList);
                                    LogUtils.e(TAG, "Bindid:" + userTo.getHomeInfo().get(i).getBind().get(0).getBindid());
                                    break;
                                }
                            }
                            TalvaTorUser.getInstance().saveUser(userTo);
                            for (int i = 0; i < gatewayListeners.size(); i++) {
                                gatewayListeners.get(i).linkGateway();
                            }
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof GatewayUnLinkResponse) {
                            // The home named in the request must be in the stored list. Its bind
                            // list is emptied and the user saved. Unlike the link branch, no
                            // gateway listener is called.
                            User userTo = TalvaTorUser.getInstance().getUser();
                            if (userTo == null) {
                                userTo = new User();
                            }
                            User.HomeInfo home = null;
                            for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                                if (requestBean.getHomeid().equals(userTo.getHomeInfo().get(i).getHomeid())) {
                                    home = userTo.getHomeInfo().get(i);
                                    break;
                                }
                            }
                            LogUtils.e(TAG, "run: 网关解绑成功");
                            home.setBind(new ArrayList<User.HomeInfo.Bind>());
                            TalvaTorUser.getInstance().saveUser(userTo);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof UpdateHomeInfoResponse) {
                            // Merges into the matching stored home: a non-empty name and location
                            // from the request (location becomes address), the picture url from
                            // the first home in the reply, and a non-empty nickname from the
                            // request.
                            User userTo = TalvaTorUser.getInstance().getUser();
                            if (userTo == null) {
                                userTo = new User();
                            }
                            for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                                if (requestBean.getHomeid().equals(userTo.getHomeInfo().get(i).getHomeid())) {
                                    User.HomeInfo home = userTo.getHomeInfo().get(i);
                                    if (requestBean.getHomename() != null && requestBean.getHomename().length() > 0) {
                                        home.setHomename(requestBean.getHomename());
                                    }
                                    if (requestBean.getLocation() != null && requestBean.getLocation().length() > 0) {
                                        home.setAddress(requestBean.getLocation());
                                    }
                                    UpdateHomeInfoResponse data = (UpdateHomeInfoResponse) response;
                                    if (data.getData().getHomeInfo().get(0).getPic() != null && data.getData().getHomeInfo().get(0).getPic().length() > 0) {
                                        home.setPic(data.getData().getHomeInfo().get(0).getPic());
                                    }
                                    if (requestBean.getNickname() != null && requestBean.getNickname().length() > 0) {
                                        home.setNickname(requestBean.getNickname());
                                    }
                                    userTo.getHomeInfo().set(i, home);
                                    break;
                                }
                            }
                            // Stores the updated home once; the listeners and the callback below
                            // run after the save.
                            TalvaTorUser.getInstance().saveUser(userTo);
                            // Listeners receive only the home id and must read the changed values
                            // back from TalvaTorUser.
                            for (OnHomeListener listener : mHomeListeners) {
                                if (listener != null) {
                                    listener.onHomeInfoChanged(requestBean.getHomeid());
                                }
                            }
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof AddHomeResponse) {
                            // Appends the reply's first home to the stored list and calls addHome
                            // on each listener. A reply without homes still reports success but
                            // changes nothing.
                            AddHomeResponse addHomeResponse = (AddHomeResponse) response;

                            if (addHomeResponse.getData().getHomeInfo() != null && addHomeResponse.getData().getHomeInfo().size() > 0) {
                                User mUser = TalvaTorUser.getInstance().getUser();
                                mUser.getHomeInfo().add(addHomeResponse.getData().getHomeInfo().get(0));
                                TalvaTorUser.getInstance().saveUser(mUser);
                                for (OnHomeListener listener : mHomeListeners) {
                                    if (listener != null) {
                                        listener.addHome();
                                    }
                                }
                            }

                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof HomeInviteCodeRespose) {
                            ((OnResultCallback) callback).onSuccess(((HomeInviteCodeRespose) response).getData().getInvite().getInvitecode()
                                    , ((HomeInviteCodeRespose) response).getData().getInvite().getInvitecodeexpir());
                        } else if (response instanceof DeleteHomeResponse) {
                            // Removes the first matching home, then saves and notifies inside the
                            // loop. Success is reported whether or not a home matched.
                            User mUser = TalvaTorUser.getInstance().getUser();
                            for (int i = 0; i < mUser.getHomeInfo().size(); i++) {
                                if (requestBean.getHomeid().equals(mUser.getHomeInfo().get(i).getHomeid())) {
                                    mUser.getHomeInfo().remove(i);
                                    TalvaTorUser.getInstance().saveUser(mUser);
                                    for (OnHomeListener listener : mHomeListeners) {
                                        if (listener != null) {
                                            listener.deleteHome(requestBean.getHomeid());
                                        }
                                    }
                                    break;
                                }
                            }
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof HomeMemberInfoResponse) {
                            ((OnHomeMembersCallback) callback).onSuccess(((HomeMemberInfoResponse) response).getData().getHomemember());
                        } else if (response instanceof HomeRecordsResponse) {
                            ((OnHomeRecordsCallback) callback).onSuccess(((HomeRecordsResponse) response).getData().getRecords());
                        } else if (response instanceof UserRecordResponse) {
                            ((OnUserRecordsCallback) callback).onSuccess(((UserRecordResponse) response).getData().getRecords());
                        } else if (response instanceof GroupIconResponse) {
                            ((OnGroupIconCallback) callback).onSuccess(((GroupIconResponse) response).getData().getGroupinfo());
                        } else if (response instanceof SceneIconResponse) {
                            ((OnSceneIconCallback) callback).onSuccess(((SceneIconResponse) response).getData().getSceneinfo());
                        } else if (response instanceof InfraredRepeaterInfoResponse) {
                            ((OnInfraredRepeaterCallback) callback).onSuccess(((InfraredRepeaterInfoResponse) response).getData().getInfraredinfo());
                        } else if (response instanceof AirconditionResponse) {
                            ((OnAirConditionCallback) callback).onSuccess(((AirconditionResponse) response).getData().getAirconditioninfo());
                        } else if (response instanceof SceneSwitchResponse) {
                            ((OnSceneSwitchCallback) callback).onSuccess(((SceneSwitchResponse) response).getLinkrecord());
                        } else if (response instanceof DeviceOperationResponse) {
                            ((OnDeviceOperationCallback) callback).onSuccess(((DeviceOperationResponse) response).getData().getDeviceoperations());
                        } else if (response instanceof SettingInfoResponse) {
                            ((OnSettingInfoCallback) callback).onSuccess(((SettingInfoResponse) response).getData().getInfo());
                        } else if (response instanceof CameraPushInfoResponse) {
                            ((OnCameraPushInfoCallback) callback).onSuccess(((CameraPushInfoResponse) response).getData().getCamerapushinfo());
                        } else if (response instanceof LoginCodeResponse) {
                            // Besides passing the code to the callback, keeps it in the static
                            // wxCode field.
                            wxCode = ((LoginCodeResponse) response).getData().getCode();
                            ((OnResultCallback) callback).onSuccess(((LoginCodeResponse) response).getData().getCode());
                        } else {
                            // Reached by BaseResponse and any reply class without its own branch.
                            // Local follow-ups are chosen by service name. Every path ends in
                            // exactly one onSuccess("success"), which again requires an
                            // OnResultCallback.
                            if (requestBean.getService().equals("App.Account.Phonelink")) {
                                //绑定手机
                                user = TalvaTorUser.getInstance().getUser();
                                if (user == null) {
                                    user = new User();
                                }
                                // The stored phone is taken from the request's phone number and
                                // saved with the user.
                                user.getUserInfo().setPhone(requestBean.getPhonenumber());
                                TalvaTorUser.getInstance().saveUser(user);
                            } else if (requestBean.getService().equals("App.Home.Homenicknameupdate")) {//修改家庭成员昵称
                                // Listeners get the home id, the member's object id and the new
                                // nickname, all from the request; the stored user is not changed.
                                for (int i = 0; i < homeMemberListeners.size(); i++) {
                                    homeMemberListeners.get(i).onNickNameChanged(requestBean.getHomeid(), requestBean.getObjectid(), requestBean.getNickname());
                                }
                            } else if (requestBean.getService().equals("App.Home.Homepermissionupdate")) {
                                for (int i = 0; i < homeMemberListeners.size(); i++) {
                                    if (homeMemberListeners.get(i) != null) {
                                        // A null camera permission in the request is passed on to
                                        // listeners as 0.
                                        homeMemberListeners.get(i).onPermissionChanged(requestBean.getHomeid(), requestBean.getObjectid(), requestBean.getPermission(),
                                                requestBean.getCamerapermission() == null ? 0 : requestBean.getCamerapermission());
                                    }
                                }
                            } else if (requestBean.getService().equals("App.Home.Homememberdelete")) {
                                // Only the member listeners are told, with the home id and the
                                // removed member's object id; nothing is saved.
                                for (int i = 0; i < homeMemberListeners.size(); i++) {
                                    homeMemberListeners.get(i).deleteHomeMember(requestBean.getHomeid(), requestBean.getObjectid());
                                }
                            } else if (requestBean.getService().equals("App.Home.Homequit")) {
                                // Removes the quit home from the stored list, saves, and calls
                                // quitHome on each home listener.
                                User mUser = TalvaTorUser.getInstance().getUser();
                                for (int i = 0; i < mUser.getHomeInfo().size(); i++) {
                                    if (requestBean.getHomeid().equals(mUser.getHomeInfo().get(i).getHomeid())) {
                                        mUser.getHomeInfo().remove(i);
                                        TalvaTorUser.getInstance().saveUser(mUser);
                                        for (OnHomeListener listener : mHomeListeners) {
                                            if (listener != null) {
                                                listener.quitHome(requestBean.getHomeid());
                                            }
                                        }
                                        ((OnResultCallback) callback).onSuccess("success");
                                        // Returns right after the callback so the shared onSuccess
                                        // below is not called a second time. If no home matched,
                                        // that shared call is the only one made.
                                        return;
                                    }
                                }
                            }
                            ((OnResultCallback) callback).onSuccess("success");
                        }
                        break;
                    case 2:
                        callback.onError("2", "该手机号未注册");
                        break;
                    case 3:
                        callback.onError("3", "密码错误");
                        break;
                    case 4:
                        // Code 4 repeats part of the code-1 handling; any reply class outside
                        // these branches just reports success.
                        if (response instanceof UserResponse) {
                            TalvaTorUser.getInstance().saveUser(((UserResponse) response).getData());
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof ValidateCodeResponse) {
                            ((OnResultCallback) callback).onSuccess(((ValidateCodeResponse) response).getData().getVerificationcode());
                        } else if (response instanceof TokenResponse) {
                            User userTo = TalvaTorUser.getInstance().getUser();
                            userTo.setHeader(((TokenResponse) response).getData().getHeader());
                            TalvaTorUser.getInstance().saveUser(userTo);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof HomeInfoResponse) {
                            User userTo = TalvaTorUser.getInstance().getUser();
                            // Unlike code 1, the reply's home list replaces the stored list
                            // without filtering by permission.
                            userTo.setHomeInfo(((HomeInfoResponse) response).getData().getHomeInfo());
                            TalvaTorUser.getInstance().saveUser(userTo);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else if (response instanceof GatewayLinkRespose) {
                            // Re-saves the user without changing the bind list. The home named in
                            // the request must exist in the stored list.
                            User userTo = TalvaTorUser.getInstance().getUser();
                            User.HomeInfo home = null;
                            for (int i = 0; i < userTo.getHomeInfo().size(); i++) {
                                if (requestBean.getHomeid().equals(userTo.getHomeInfo().get(i).getHomeid())) {
                                    home = userTo.getHomeInfo().get(i);
                                    break;
                                }
                            }
                            home.setBind(home.getBind());
                            TalvaTorUser.getInstance().saveUser(userTo);
                            ((OnResultCallback) callback).onSuccess("success");
                        } else {
                            ((OnResultCallback) callback).onSuccess("success");
                        }
                        break;
                    case 5:
                        callback.onError("5", "验证码错误");
                        break;
                    case 6:
                        callback.onError("6", "验证码过期");
                        break;
                    case 7:
                        callback.onError("7", "该手机号已注册");
                        break;
                    case 8:
                        callback.onError("8", "注册成功,但创建家庭失败");
                        break;
                    case 9:
                        callback.onError("9", "accesstoken过期");
                        break;
                    case 10:
                        callback.onError("8", "accesstoken不存在");
                        break;
                    case 11:
                        callback.onError("8", "头像上传失败");
                        break;
                    case 12:
                        callback.onError("12", "信息更新失败");
                        break;
                    case 13:
                        callback.onError("13", "objectid错误");
                        break;
                    case 14:
                        callback.onError("14", "该用户不存在");
                        break;
                    case 15:
                        callback.onError("15", "用户权限错误");
                        break;
                    case 16:
                        callback.onError("16", "网关密码错误");
                        break;
                    case 17:
                        // The reply is cast to GatewayLinkRespose, so code 17 is handled only for
                        // replies parsed as that class. The error text is the linked account's
                        // phone, else its email, else empty.
                        GatewayLinkRespose dataResponse = (GatewayLinkRespose) response;
                        String error = "";
                        if (!TextUtils.isEmpty(dataResponse.getData().getLinkaccount().getPhone())) {
                            error = dataResponse.getData().getLinkaccount().getPhone();
                        } else if (!TextUtils.isEmpty(dataResponse.getData().getLinkaccount().getEmail())) {
                            error = dataResponse.getData().getLinkaccount().getEmail();
                        }
                        callback.onError("17", error);
                        break;
                    case 18:
                        callback.onError("18", "邀请码无效");
                        break;
                    case 19:
                        // When code 19 comes as an add-home reply, permission 7 or 8 on the returned
                        // home is reported as "93" (repeated request) instead of "19".
                        int permission = 0;
                        if (response instanceof AddHomeResponse) {
                            AddHomeResponse addHomeResponse = (AddHomeResponse) response;
                            // Permission is read from the reply's first home. Any reply class
                            // other than AddHomeResponse keeps permission 0 and gets error "19".
                            permission = addHomeResponse.getData().getHomeInfo().get(0).getPermission();
                        }
                        if (permission == 7 || permission == 8) {
                            callback.onError("93", "请勿重复申请");
                        } else {
                            callback.onError("19", "已在该家庭");
                        }
                        break;
                    case 20:
                        callback.onError("20", "不在该家庭");
                        break;
                    case 21:
                        callback.onError("21", "同一个人");
                        break;
                    case 22:
                        callback.onError("22", "不是创建者");
                        break;
                    case 23:
                        callback.onError("23", "不是同一个人");
                        break;
                    case 24:
                        callback.onError("24", "只有一个创建者，不能移除");
                        break;
                    case 25:
                        callback.onError("25", "新旧密码相同");
                        break;

                    case 30:
                        callback.onError("30", "网关未被绑定");
                        break;
                    case 31:
                        callback.onError("31", "该账号并无其他邮箱或别的绑定");
                        break;
                    case 32:
                        callback.onError("32", "网关不是被该家庭绑定");
                        break;
                    case 33:
                        callback.onError("33", "查找不到该邮箱或手机");
                        break;
                    case 34:
                        callback.onError("34", "该家庭已绑定网关");
                        break;
                    case 41:
                        callback.onError("41", "没有家庭操作记录");
                        break;

                    case 400:
                        callback.onError("400", "请求错误");
                        break;
                    case 401:
                        callback.onError("400", "非法请求");
                        break;
                    case 500:
                        callback.onError("500", "服务器错误");
                        break;
                }
            }
        });

    }

    /**
     * 当accesstoken过期或者接口返回accesstoken过期更新accesstoken
     */
    @Override
    public void updateAccesstoken(final @NonNull OnResultCallback callback) {
        // Sends the current token and the stored object id. The TokenResponse branch saves the
        // returned header, and every refresh wrapper in this class relies on that before
        // re-reading the token.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Oauth.Accesstokenrefresh")
                .setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken())
                .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid());
        startRequest(callback, requestBean, TokenResponse.class);
    }

    /**
     * 当AccesstokenWithWx过期或者接口返回accesstoken过期更新AccesstokenWithWx
     */
    @Override
    public void updateAccesstokenWithWx(@NonNull OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The current access token is sent in the refreshtoken field. The reply goes through the
        // same TokenResponse branch as a normal refresh.
        requestBean.setService("App.Oauth.Refreshtokenrefresh")
                .setRefreshtoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken());
        startRequest(callback, requestBean, TokenResponse.class);
    }

    @Override
    public void getLoginCode(String mac, int type, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // On success the returned code is also kept in the static wxCode.
        requestBean.setService("App.Oauth.Getlogincode").setMac(mac).setType(type);
        startRequest(callback, requestBean, LoginCodeResponse.class);
    }

    //------------------------------------家庭相关操作-------------------------------

    /**
     * 创建家
     */
    @Override
    public void createHome(@NonNull final OnResultCallback callback) {
        final RequestBean requestBean = new RequestBean();
        // The reply is a plain BaseResponse, so success changes nothing locally and no home
        // listener is told.
        requestBean.setService("App.Home.Homecreate");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());

        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }

            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 更新家庭信息
     */
    @Override
    public void updateHomeInfo(User.HomeInfo homeInfo, @NonNull final OnResultCallback callback) {
        // The multipart body carries the upload. The RequestBean below keeps the home id, location
        // and home name for the local merge in the UpdateHomeInfoResponse branch.
        final MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("service", "App.Home.Homeinfoupdate");
        multipartBody.addFormDataPart("accesstoken", TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
        // homeid is always sent. Name, location and nickname are sent only when non-empty, and the
        // picture only when its path names a file that exists.
        multipartBody.addFormDataPart("homeid", homeInfo.getHomeid());
        if (homeInfo.getHomename() != null && homeInfo.getHomename().length() > 0) {
            multipartBody.addFormDataPart("homename", homeInfo.getHomename());
        }
        if (homeInfo.getAddress() != null && homeInfo.getAddress().length() > 0) {
            multipartBody.addFormDataPart("location", homeInfo.getAddress());
        }
        if (homeInfo.getNickname() != null && homeInfo.getNickname().length() > 0) {
            multipartBody.addFormDataPart("nickname", homeInfo.getNickname());
        }
        if (homeInfo.getPic() != null && homeInfo.getPic().length() > 0) {
            File file = new File(homeInfo.getPic());
            if (file.exists()) {
                multipartBody.addFormDataPart("pic", "pic.png", RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        multipartBody.setType(MultipartBody.FORM);
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.Homeinfoupdate")
                .setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken())
                .setHomeid(homeInfo.getHomeid())
                .setLocation(homeInfo.getAddress())
                .setHomename(homeInfo.getHomename());
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequestPic(callback, requestBean, multipartBody.build(), UpdateHomeInfoResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequestPic(callback, requestBean, multipartBody.build(), UpdateHomeInfoResponse.class);
        }
    }

    /**
     * 获取家庭列表
     */
    @Override
    public void getHomeInfoList(@NonNull OnResultCallback callback) {
        // No home id is set, so a code-1 reply takes the full-list path and replaces the stored
        // homes with the filtered list.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.GetAllHomeInfo");
        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHeader() != null)
            requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                    .getAccesstoken());
        // App type 3 also sends the stored object id, just as getUserInfo does.
        if (TalvaTorDevice.getInstance().getAppType() == 3) {
            requestBean.setObjectid(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        }
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, HomeInfoResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, HomeInfoResponse.class);
        }
    }

    /**
     * 获取某家庭
     */
    @Override
    public void getHomeInfo(@NonNull String homeId, @NonNull OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.Gethomeinfo");
        requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                .getAccesstoken());
        // Setting the home id makes a code-1 reply replace only that home in the stored list.
        requestBean.setHomeid(homeId);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken
                            ());
                    startRequest(callback, requestBean, HomeInfoResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, HomeInfoResponse.class);
        }
    }

    @Override
    public void registerHomeMemberListener(OnHomeMemberListener listener) {
        // Duplicates are allowed. A listener added twice hears each member change twice, and one
        // unregister removes only one copy.
        homeMemberListeners.add(listener);
    }

    @Override
    public void unRegisterHomeMemberListener(OnHomeMemberListener listener) {
        homeMemberListeners.remove(listener);
    }

    @Override
    public void registerHomeListener(OnHomeListener listener) {
        // Registered home listeners are called both from notices and from replies, always on the
        // main thread.
        mHomeListeners.add(listener);
    }

    @Override
    public void unRegisterHomeListener(OnHomeListener listener) {
        mHomeListeners.remove(listener);
    }

    @Override
    public void createHomeWithHomeInfo(User.HomeInfo homeInfo, @NonNull final OnResultCallback
            callback) {
        // Same multipart layout as updateHomeInfo but without a home id. The reply is parsed as
        // AddHomeResponse, so the created home is appended and home listeners get addHome.
        final MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.addFormDataPart("service", "App.Home.CreateHomeWithHomeInfo");
        multipartBody.addFormDataPart("accesstoken", TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
        if (homeInfo.getHomename() != null && homeInfo.getHomename().length() > 0) {
            multipartBody.addFormDataPart("homename", homeInfo.getHomename());
        }
        if (homeInfo.getAddress() != null && homeInfo.getAddress().length() > 0) {
            multipartBody.addFormDataPart("location", homeInfo.getAddress());
        }
        if (homeInfo.getNickname() != null && homeInfo.getNickname().length() > 0) {
            multipartBody.addFormDataPart("nickname", homeInfo.getNickname());
        }
        if (homeInfo.getPic() != null && homeInfo.getPic().length() > 0) {
            File file = new File(homeInfo.getPic());
            if (file.exists()) {
                multipartBody.addFormDataPart("pic", "pic.png", RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        multipartBody.setType(MultipartBody.FORM);
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.CreateHomeWithHomeInfo")
                .setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken());
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
                    startRequestPic(callback, requestBean, multipartBody.build(), AddHomeResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequestPic(callback, requestBean, multipartBody.build(), AddHomeResponse.class);
        }
    }

    /**
     * 更新家庭图片
     */
    @Override
    public void updateHomePic(String homeId, File pic, @NonNull final OnResultCallback callback) {
        // Only the home id is put into the bean, so on success the merge changes just the picture
        // url taken from the reply.
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.Homeinfoupdate")
                .setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken())
                .setHomeid(homeId);
        // The body is built here, once, with the picture sent as homePic.png. Both the direct path
        // and the refresh path send this same body.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("service", "App.Home.Homeinfoupdate")
                .addFormDataPart("accesstoken", TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken())
                .addFormDataPart("homeid", homeId)
                .addFormDataPart("pic", "homePic.png", RequestBody.create(MediaType.parse("image/png"), pic))
                .build();
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequestPic(callback, requestBean, body, UpdateHomeInfoResponse.class);
                }


                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequestPic(callback, requestBean, body, UpdateHomeInfoResponse.class);
        }
    }

    /**
     * 绑定网关
     */
    @Override
    public void bindGatewayLink(
            @NonNull String bindId,
            @NonNull String bindStr,
            @NonNull String homeId,
            String type,
            @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The bind id, bind string and home id are needed again in the reply branch to build the
        // stored bind entry.
        requestBean.setService("App.Home.Gatewaylink").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setBindid(bindId).
                setBindstr(bindStr).
                setHomeid(homeId);
        // type is sent as model only when it is non-empty.
        if (!TextUtils.isEmpty(type)){
            requestBean.setModel(type);
        }
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, GatewayLinkRespose.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, GatewayLinkRespose.class);
        }
    }

    /**
     * 解绑网关
     */
    @Override
    public void unBindGateway(@NonNull String bindId, @NonNull String bindStr, @NonNull String homeId, @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // On success, the GatewayUnLinkResponse branch clears the stored bind list of this home.
        requestBean.setService("App.Home.Gatewayunlink").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setBindid(bindId).
                setBindstr(bindStr).
                setHomeid(homeId);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
                    startRequest(callback, requestBean, GatewayUnLinkResponse.class);
                }


                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, GatewayUnLinkResponse.class);
        }

    }

    /**
     * 创建者获取家庭邀请码
     */

    @Override
    public void getHomeInviteCode(@NonNull String homeId, int duration, @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.Homeinvite").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(homeId);
        // The duration is sent only within 600 to 6000 inclusive. For example, 300 and 7200 are
        // left out, while 600 is sent as "600".
        if (duration >= 600 && duration <= 6000) {
            requestBean.setDuration("" + duration);
        }
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
                    startRequest(callback, requestBean, HomeInviteCodeRespose.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, HomeInviteCodeRespose.class);
        }
    }

    /**
     * 扫描二维码
     */

    @Override
    public void addHomeMemberWithQrCode(@NonNull String qrCode, @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The scanned text is sent as the invite code. An AddHomeResponse reply appends the joined
        // home, and code 19 is reported as "93" or "19" depending on the returned home's
        // permission.
        requestBean.setService("App.Home.Homeinvitescan").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setInvitecode(qrCode);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, AddHomeResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, AddHomeResponse.class);
        }
    }

    /**
     * 邀请某人加入家庭
     */
    @Override
    public void addHomeMember(@NonNull HomeMemberParams params, @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // option is turned into text by concatenation, so 1 is sent as "1". The reply class is
        // AddHomeResponse, so a home returned in the reply is appended to the stored list.
        requestBean.setService("App.Home.Invitesomebodyintomyhome").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(params.getHomeid()).
                setAccount(params.getAccount()).
                setPermission(params.getPermission()).
                setOption(params.getOption() + "").
                setNickname(params.getNickname());
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken
                            ());
                    startRequest(callback, requestBean, AddHomeResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, AddHomeResponse.class);
        }
    }

    /**
     * 删除家庭
     */
    @Override
    public void deleteHome(@NonNull String homeId, @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The DeleteHomeResponse reply class makes the reply branch remove this home locally and
        // call deleteHome on each home listener.
        requestBean.setService("App.Home.Homedelete").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(homeId);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
                    startRequest(callback, requestBean, DeleteHomeResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, DeleteHomeResponse.class);
        }
    }

    /**
     * 获取成员列表
     */
    @Override
    public void getHomeMemberList(@NonNull String homeId, @NonNull final OnHomeMembersCallback callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.Homemember").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(homeId);
        // The refresh wrapper is an OnResultCallback that forwards errors to this
        // OnHomeMembersCallback. The member list itself comes through the typed
        // HomeMemberInfoResponse branch.
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, HomeMemberInfoResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, HomeMemberInfoResponse.class);
        }
    }

    /**
     * 用户移除家庭成员
     */
    @Override
    public void deleteHomeMember(@NonNull String homeId, @NonNull String objectId, @NonNull final
    OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The generic reply branch recognises this service name and calls deleteHomeMember on each
        // member listener.
        requestBean.setService("App.Home.Homememberdelete").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(homeId).
                setObjectid(objectId);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 用户给家庭的其他成员修改昵称,创建者修改自己昵称
     */
    @Override
    public void updateHomeMemberNickname(@NonNull HomeMemberNicknameParams params, @NonNull final
    OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The generic reply branch recognises Homenicknameupdate and passes the home id, object id
        // and nickname set here to the member listeners.
        requestBean.setService("App.Home.Homenicknameupdate").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(params.getHomeid()).
                setObjectid(params.getObjectId()).
                setNickname(params.getNickname());
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken
                            ());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 创建者修改家庭成员权限
     */
    @Override
    public void updateHomeMemberPermission(@NonNull HomeMemberPermissionParams params, @NonNull final
    OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The camera permission is passed as given; if it is null, the reply branch reports it to
        // listeners as 0.
        requestBean.setService("App.Home.Homepermissionupdate").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(params.getHomeid()).
                setObjectid(params.getObjectid()).
                setPermission(params.getPermission()).
                setCamerapermission(params.getCamerapermission());
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 移除家庭或成员退出家庭
     */
    @Override
    public void quitHome(@NonNull String homeId, @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // On success the generic branch removes this home from the stored list and calls quitHome
        // on the home listeners.
        requestBean.setService("App.Home.Homequit").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(homeId);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 转让家庭
     */

    @Override
    public void transferHome(@NonNull String homeId, @NonNull String objectId, @NonNull final
    OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // A transfer has no local follow-up; the reply only reports success.
        requestBean.setService("App.Home.Transferownership").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(homeId).
                setObjectid(objectId);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * 获取家庭操作记录
     */

    @Override
    public void getHomeRecord(@NonNull List<String> homeId, HomeRecordParams params, @NonNull final OnHomeRecordsCallback callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Home.Gethomerecord").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).setHomeids(homeId);
        // Only non-null filter values are copied, so a null params object or null fields leave
        // those bean fields unset.
        if (params != null) {
            if (params.getAction() != null) {
                requestBean.setAction(params.getAction());
            }
            if (params.getStart() != null) {
                requestBean.setStart(params.getStart());
            }
            if (params.getEnd() != null) {
                requestBean.setEnd(params.getEnd());
            }
            if (params.getLimit() != null) {
                requestBean.setLimit(params.getLimit());
            }
        }
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken());
                    startRequest(callback, requestBean, HomeRecordsResponse.class);
                }


                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, HomeRecordsResponse.class);
        }
    }

    /**
     * 当收到添加家庭的消息时，确定是否接受添加家庭
     */
    @Override
    public void setInviteStatusWithMember(@NonNull String homeid, @NonNull int agree, @NonNull final OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // agree is sent as decimal text in option. The reply is a plain BaseResponse and changes
        // nothing locally.
        requestBean.setService("App.Home.Joinhome").
                setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken()).
                setHomeid(homeid).
                setOption("" + agree);
        if (OAuthUtils.outOfTime()) {
            updateAccesstoken(new OnResultCallback() {
                @Override
                public void onSuccess(String... values) {
                    requestBean.setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader()
                            .getAccesstoken());
                    startRequest(callback, requestBean, BaseResponse.class);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        } else {
            startRequest(callback, requestBean, BaseResponse.class);
        }
    }

    /**
     * Returns the live list, not a copy, so additions or removals by the caller change who is
     * notified.
     */
    @Override
    public List<OnGatewayListener> getGatewayListener() {
        return gatewayListeners;
    }

    /**
     * This overload fills the list that notice actions 31 to 36 walk; the OnGatewayListener
     * overload fills a different list.
     */
    @Override
    public void registerGatewayListener(OnWeChatGatewayListener listener) {
        mOnWeChatGatewayListeners.add(listener);
    }

    @Override
    public void unRegisterGatewayListener(OnWeChatGatewayListener listener) {
        mOnWeChatGatewayListeners.remove(listener);
    }

    /**
     * Listeners added here receive link and unlink events from both notices and gateway-link
     * replies.
     */
    @Override
    public void registerGatewayListener(OnGatewayListener listener) {
        gatewayListeners.add(listener);
    }

    @Override
    public void unRegisterGatewayListener(OnGatewayListener listener) {
        gatewayListeners.remove(listener);
    }

    @Override
    public void getInfraredRepeaterInfo(String uuid, OnInfraredRepeaterCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Gateway calls identify the gateway by bind id and bind string instead of an access
        // token. With no stored gateway param, those fields stay unset.
        requestBean.setService("App.Gateway.Getsingleinfraredinfo").setUuid(uuid);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorDevice.getInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, InfraredRepeaterInfoResponse.class);
    }

    @Override
    public void setInfraredRepeaterInfo(String uuid, List<InfraredRepeaterInfoBean> list, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The repeater entries are sent as given, with the same gateway identification as the
        // getter.
        requestBean.setService("App.Gateway.Setsingleinfraredinfo").setUuid(uuid).setInfraredinfo(list);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorDevice.getInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, BaseResponse.class);
    }

    @Override
    public void getGroupIcons(OnGroupIconCallback callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Gateway.Getgroupicons");
        // Reads the gateway param through TalvaTorSdk.getDeviceInstance, whereas the infrared and
        // air-condition calls use TalvaTorDevice.getInstance.
        if (TalvaTorSdk.getDeviceInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, GroupIconResponse.class);
    }

    @Override
    public void getSceneIcons(OnSceneIconCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The reply's scene list goes to OnSceneIconCallback.onSuccess through the typed
        // SceneIconResponse branch.
        requestBean.setService("App.Gateway.Getsceneicons");
        if (TalvaTorSdk.getDeviceInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, SceneIconResponse.class);
    }

    @Override
    public void setGroupIcon(List<GroupPicBean> list, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // On success the reply ends in the generic branch and only reports success.
        requestBean.setService("App.Gateway.Setgroupicons").setGroupinfo(list);
        if (TalvaTorSdk.getDeviceInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, BaseResponse.class);
    }

    @Override
    public void setSceneIcon(List<ScenePicBean> list, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Gateway.Setsceneicons").setSceneinfo(list);
        if (TalvaTorSdk.getDeviceInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorSdk.getDeviceInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, BaseResponse.class);
    }

    @Override
    public void getAirConditionInfo(String uuid, OnAirConditionCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The reply's air-condition entries are delivered through the typed AirconditionResponse
        // branch.
        requestBean.setService("App.Gateway.Getaircondition").setUuid(uuid);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorDevice.getInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, AirconditionResponse.class);
    }

    @Override
    public void setAirConditionInfo(String uuid, List<String> list, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Gateway.Setaircondition").setUuid(uuid).setAirconditioninfo(list);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null)
            requestBean.setBindid(TalvaTorDevice.getInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        startRequest(callback, requestBean, BaseResponse.class);
    }

    @Override
    public void setDeviceOperations(List<DeviceOperation> list, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Sends only the operation list, with neither an access token nor gateway identification.
        requestBean.setService("App.Home.Setdeviceoperations").setHmoperation(list);
        startRequest(callback, requestBean, BaseResponse.class);
    }

    @Override
    public void getDeviceOperations(DeviceOperationFilterParam param, OnDeviceOperationCallback callback) {
        RequestBean requestBean = new RequestBean();
        // When a filter object is passed, its four fields are copied as given.
        requestBean.setService("App.Home.Getdeviceoperations").setAccesstoken(TalvaTorUser.getInstance().getUser().getHeader().getAccesstoken());
        if (param != null) {
            requestBean.setHmdevoperation(param.getHmdevoperation()).setStarttime(param.getStarttime()).setEndtime(param.getEndtime())
                    .setLimit(param.getLimit());
        }
        startRequest(callback, requestBean, DeviceOperationResponse.class);
    }

    @Override
    public void getSettingInfo(OnSettingInfoCallback callback) {
        // Reads the gateway param once into a local, so bind id and bind string come from the same
        // object.
        GatewayParam gatewayParam = TalvaTorSdk.getDeviceInstance().getGatewayParam();
        RequestBean requestBean = new RequestBean();
        requestBean.setService("App.Gateway.Getgatewayall");
        if (gatewayParam != null) {
            requestBean.setBindid(gatewayParam.getBindid())
                    .setBindstr(gatewayParam.getBindstr());
        }
        startRequest(callback, requestBean, SettingInfoResponse.class);
    }

    @Override
    public void setSettingInfo(SettingInfoBean infoBean, OnBaseCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Takes an OnBaseCallback, but on code 1 the BaseResponse reply reaches the generic
        // branch, which casts the callback to OnResultCallback. A callback passed here must
        // implement that interface to receive success.
        requestBean.setService("App.Gateway.Setgatewayall").setInfo(infoBean);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            requestBean.setBindid(TalvaTorDevice.getInstance().getGatewayParam().getBindid())
                    .setBindstr(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        startRequest(callback, requestBean, BaseResponse.class);
    }

    @Override
    public void getCameraPush(String homeid, OnCameraPushInfoCallback callback) {
        RequestBean requestBean = new RequestBean();
        // The push entries for the home are delivered through the typed CameraPushInfoResponse
        // branch.
        requestBean.setService("App.Home.GetCameraPush").
                setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken())
                .setHomeid(homeid);
        startRequest(callback, requestBean, CameraPushInfoResponse.class);
    }

    @Override
    public void addCameraPush(String homeid, Integer device_sn, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Push option 1 turns the push on. device_sn is turned into text by concatenation, so a
        // null value is sent as the text null.
        requestBean.setService("App.Home.SetCameraPush")
                .setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken())
                .setAppsn(device_sn + "")
                .setHomeid(homeid)
                .setPushoption(1);
        startRequest(callback, requestBean, BaseResponse.class);
    }

    @Override
    public void deleteCameraPush(String homeid, Integer device_sn, OnResultCallback callback) {
        RequestBean requestBean = new RequestBean();
        // Same service as addCameraPush; push option 0 turns the push off for this device and
        // home.
        requestBean.setService("App.Home.SetCameraPush")
                .setAccesstoken(TalvaTorSdk.getUserInstance().getUser().getHeader().getAccesstoken())
                .setAppsn(device_sn + "")
                .setHomeid(homeid)
                .setPushoption(0);
        startRequest(callback, requestBean, BaseResponse.class);
    }

}
