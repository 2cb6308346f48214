/*
 * Connects the personal-data screen to the TalvaTorSdk user service: it loads and updates profile
 * fields, starts a WeChat authorization request, and binds or unbinds WeChat. Each SDK call is
 * asynchronous, and its callback reports to the view through onSuccess or onFailure with one of
 * the string constants below, so the view tells operations apart by that tag. updateUserInfo works
 * out which field is changing before the call and returns that tag and a display value on success.
 * weChatLogin builds a new IWXAPI through regToWx on every call before sending its request.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.PersonalDataPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.PersonalDataViewIF;
import com.kdlc.lczx.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Random;

public class PersonalDataPresenter extends Base implements PersonalDataPresenterIF {
    //获取用户信息得回调
    public static final String GET_USER_INFO_SUCCESS = "com.talvator.get_user_info_success";
    public static final String GET_USER_INFO_FAILURE = "com.talvator.get_user_info_failure";
    //修改用户信息得回调
    public static final String USER_INFO_NICENAME = "niceName";
    public static final String USER_INFO_GENDER = "gender";
    public static final String USER_INFO_BIRTHDAY = "birthday";
    public static final String USER_INFO_PIC = "pic";
    //绑定微信得回调
    public static final String BINDWECHAT_SUCCESS = "com.talvator.bindwechat_success";
    public static final String BINDWECHAT_FAILURE = "com.talvator.bindwechat_failure";
    //解绑微信得回调
    public static final String UNBINDWECHAT_SUCCESS = "com.talvator.unbindwechat_success";
    public static final String UNBINDWECHAT_FAILURE = "com.talvator.unbindwechat_failure";

    private static final String TAG = "PersonalDataPresenter";
    /**
     * The view that every callback reports to; it is set once in the constructor.
     */
    private PersonalDataViewIF personalDataViewIF;

    public PersonalDataPresenter(PersonalDataViewIF personalDataViewIF) {
        this.personalDataViewIF = personalDataViewIF;
    }

    @Override
    public void getUserInfo() {
        TalvaTorSdk.getUserInstance().getUserInfo(new OnResultCallback() {
            /**
             * 成功回调
             * @param result
             */
            @Override
            public void onSuccess(String... result) {
                // Only the success tag reaches the view; any values the SDK passes in result are
                // ignored.
                personalDataViewIF.onSuccess(GET_USER_INFO_SUCCESS);
            }

            @Override
            public void onError(String code, String message) {
                LogUtils.e(TAG, "onError: " + code + "====" + message);
                // The SDK error code goes to the view with the failure tag, while the message is
                // only logged.
                personalDataViewIF.onFailure(code, GET_USER_INFO_FAILURE);
            }
        });
    }

    @Override
    public void updateUserInfo(String niceName, Integer gender, String birthday, String pic) {
        // A one-element array, so the anonymous callback below can read the display value that the
        // branches fill in.
        final String[] result2 = new String[1];
        String s = null;
        if (niceName != null) {
            s = USER_INFO_NICENAME;
            result2[0] = niceName;
        } else if (gender != null) {
            // gender is known to be non-null here, so unboxing it for the switch cannot fail. 2
            // maps to R.string.man and 1 to R.string.woman. Any other value leaves the display
            // value null, but the tag is still "gender".
            switch (gender) {
                //男
                case 2:
                    result2[0] = personalDataViewIF.getContext().getResources().getString(R.string.man);
                    break;

                //女
                case 1:
                    result2[0] = personalDataViewIF.getContext().getResources().getString(R.string.woman);
                    break;
            }
            s = USER_INFO_GENDER;
        } else if (birthday != null) {
            s = USER_INFO_BIRTHDAY;
            result2[0] = birthday;
        } else if (pic != null) {
            s = USER_INFO_PIC;
            result2[0] = pic;
        }
        // A final copy of the tag so the callbacks can capture it.
        final String finalType = s;
        TalvaTorSdk.getUserInstance().updateUserInfo(niceName, gender, birthday, pic, new OnResultCallback() {

            /**
             * 成功回调
             * @param result1
             */
            @Override
            public void onSuccess(String... result1) {
                Log.e(TAG, "onSuccess...updateUserInfo: " + result1[0]);
                // The view receives the locally built tag and display text, not what the SDK
                // returned, so it can update one field without reloading the profile.
                personalDataViewIF.onUpdateUserInfoSuccess(finalType, result2[0]);
            }

            @Override
            public void onError(String code, String message) {
                Log.e(TAG, "onError...updateUserInfo: " + code + "..." + message);
                // Failure reuses the field tag, so the view knows which field failed to save.
                personalDataViewIF.onFailure(code, finalType);
            }
        });
    }

    @Override
    public void weChatLogin() {
        regToWx();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        Random random = new SecureRandom();
        Log.e(TAG, "weChatLogin: " + random.nextInt(Integer.MAX_VALUE) + "session");
        // The state is a fresh SecureRandom draw in [0, Integer.MAX_VALUE) followed by "session",
        // for example 12345 becomes "12345session".
        req.state = random.nextInt(Integer.MAX_VALUE) + "session";
        // Depends on regToWx having just assigned iwxapi; calling sendReq before that would hit a
        // null field.
        iwxapi.sendReq(req);
    }

    /**
     * Null until the first weChatLogin call, then replaced on every call.
     */
    private IWXAPI iwxapi;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private void regToWx() {
        // Uses the application-wide context, not the view's context.
        iwxapi = WXAPIFactory.createWXAPI(MyApplication.applicationContext, WECHAT_APP_ID, true); //初始化微信api
        iwxapi.registerApp(WECHAT_APP_ID); //注册appid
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
        // The four WeChat values are forwarded unchanged, together with the fixed argument "1".
        TalvaTorSdk.getUserInstance().bindWeChat(unionid, code, nickName, headImg, "1", new OnResultCallback() {
            @Override
            public void onError(String errCode, String msg) {
                Log.e(TAG, "onError: " + errCode + msg);
                personalDataViewIF.onFailure(errCode, BINDWECHAT_FAILURE);
            }

            /**
             * 成功回调
             *
             * @param strings
             */
            @Override
            public void onSuccess(String... strings) {
                personalDataViewIF.onSuccess(BINDWECHAT_SUCCESS);
                Log.e(TAG, "onSuccess: 绑定微信成功");
            }
        });

    }

    /**
     * 微信解绑
     */
    @Override
    public void unBindWeChat() {
        // The unionid is read from the view when this method is called, not kept by the presenter.
        TalvaTorSdk.getUserInstance().unBindWeChat(personalDataViewIF.unionid(), new OnResultCallback() {
            /**
             * 成功回调
             *
             * @param s
             */
            @Override
            public void onSuccess(String... s) {
                personalDataViewIF.onSuccess(UNBINDWECHAT_SUCCESS);
                Log.e(TAG, "onSuccess: 微信解绑成功");
            }

            @Override
            public void onError(String errCode, String msg) {
                Log.e(TAG, "onError: " + errCode + msg);
                personalDataViewIF.onFailure(errCode, UNBINDWECHAT_FAILURE);
            }
        });
    }
}
