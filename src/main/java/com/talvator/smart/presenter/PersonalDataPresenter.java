/*
 * Handles the personal-data screen: fetching and updating user info, starting WeChat
 * authorization, and binding or unbinding a WeChat account through the user SDK. Results reach the
 * view as the action constants declared here rather than as server data. The exception is a
 * profile update, which returns the changed field's key and display value. weChatLogin calls
 * regToWx first, because that creates the IWXAPI instance its sendReq uses.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.PersonalDataPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.PersonalDataViewIF;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Random;

public class PersonalDataPresenter extends Base implements PersonalDataPresenterIF {

    private static final String TAG = "PersonalDataPresenter";

    /**
     * The same id is used both to create the WeChat API object and to register the app with it.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private PersonalDataViewIF personalDataViewIF;


    /**
     * These action strings are what the view receives through onSuccess and onFailure, so it can
     * tell which request finished.
     */
    public static final String GET_USER_INFO_SUCCESS = "com.talvator.get_user_info_success";//获取个人信息成功
    public static final String GET_USER_INFO_FAILURE = "com.talvator.get_user_info_failure";//获取个人信息失败

    /**
     * Field keys handed back after an update, so the view knows which profile entry changed.
     */
    public static final String USER_INFO_NICENAME="niceName";//用户信息中的昵称
    public static final String USER_INFO_GENDER="gender";//用户信息中的性别
    public static final String USER_INFO_BIRTHDAY="birthday";//用户信息中的生日
    public static final String USER_INFO_PIC="pic";//用户信息中的头像

    public static final String BINDWECHAT_SUCCESS="com.talvator.bindwechat_success";//绑定微信成功
    public static final String BINDWECHAT_FAILURE="com.talvator.bindwechat_failure";//绑定微信失败

    public static final String UNBINDWECHAT_SUCCESS="com.talvator.unbindwechat_success";//解绑微信成功
    public static final String UNBINDWECHAT_FAILURE="com.talvator.unbindwechat_failure";//解绑微信失败


    //微信登录
    private IWXAPI iwxapi;

    public PersonalDataPresenter(PersonalDataViewIF personalDataViewIF) {
        this.personalDataViewIF = personalDataViewIF;
    }

    @Override
    public void getUserInfo() {
        TalvaTorSdk.getUserInstance().getUserInfo(new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                personalDataViewIF.onSuccess(GET_USER_INFO_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "onError: " + errorCode + "====" + errorMessage);
                // The SDK's error message is replaced by the failure constant; only the error code
                // is kept.
                personalDataViewIF.onFailure(errorCode, GET_USER_INFO_FAILURE);
            }
        });
    }

    /**
     * Only the first non-null argument, checked in the order nickname, gender, birthday, picture,
     * picks the key and value reported back. All four arguments are still sent to the SDK. For
     * example, gender 2 with the others null reports key "gender" and the localized man string.
     */
    @Override
    public void updateUserInfo(String niceName, Integer gender, String birthday, String pic) {
        //修改个人信息(只上传一条修改的信息)，返回的是修改的那个字段

        String id = null;
        final String updateId;
        String value = null;
        final String updateValue;
        if (niceName != null) {
            //修改昵称
            id = USER_INFO_NICENAME;
            value = niceName;
        } else if (gender != null) {
            //修改性别
            id = USER_INFO_GENDER;
            // Gender 1 maps to the woman string and 2 to the man string; any other number leaves
            // the value null while the key is still "gender".
            switch (gender) {
                case 1:
                    value = personalDataViewIF.getContext().getResources().getString(R.string.woman);
                    break;
                case 2:
                    value = personalDataViewIF.getContext().getResources().getString(R.string.man);
                    break;
            }
        } else if (birthday != null) {
            //修改生日
            id = USER_INFO_BIRTHDAY;
            value = birthday;
        } else if (pic != null) {
            //修改头像
            id = USER_INFO_PIC;
            value = pic;
        }
        // Copied into final locals so the anonymous callback below can capture them, since id and
        // value are assigned more than once above.
        updateId = id;
        updateValue = value;
        TalvaTorSdk.getUserInstance().updateUserInfo(niceName, gender, birthday, pic, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                //修改个人信息成功,将修改的内容返回给activity
                Log.e(TAG, "onSuccess...updateUserInfo: " + result[0]);

                // If every argument was null, both key and value are null here.
                personalDataViewIF.onUpdateUserInfoSuccess(updateId,updateValue);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError...updateUserInfo: " + errorCode + "..." + errorMessage);
                // On failure the view gets the key of the field being changed in place of the SDK
                // message.
                personalDataViewIF.onFailure(errorCode,updateId);
            }
        });
    }


    @Override
    public void weChatLogin() {
        // Creates and registers a fresh IWXAPI on every login, so iwxapi is set before sendReq
        // below.
        regToWx();
        SendAuth.Req req = new SendAuth.Req();
        // Scope and state are carried on the SendAuth request, and WeChat returns the state with
        // the authorization result.
        req.scope = "snsapi_userinfo";
        Random random = new SecureRandom();
        Log.e(TAG, "weChatLogin: "+random.nextInt(Integer.MAX_VALUE)+"session" );
        // The state is a random number from 0 to 2147483646 followed by "session", for example
        // "48213session".
        req.state =random.nextInt(Integer.MAX_VALUE)+"session";
        iwxapi.sendReq(req);

    }

    /**
     * The auth type "1" marks the binding as a WeChat authorization, per the comment inside. A
     * failure replaces the SDK message with BINDWECHAT_FAILURE.
     */
    @Override
    public void bindWeChat(String openid, String access_token, String unionid, String nice_name) {

        //授权的类型 "1" 为微信授权

        TalvaTorSdk.getUserInstance().bindWeChat(openid, access_token, unionid, nice_name, "1", new OnResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: "+errorCode+errorMessage );
                personalDataViewIF.onFailure(errorCode, BINDWECHAT_FAILURE);
            }

            @Override
            public void onSuccess(String... result) {
                personalDataViewIF.onSuccess(BINDWECHAT_SUCCESS);
                Log.e(TAG, "onSuccess: 绑定微信成功");
            }
        });

    }

    /**
     * The unionid comes from the view at call time; the result maps to UNBINDWECHAT_SUCCESS, or to
     * UNBINDWECHAT_FAILURE with the SDK error code.
     */
    @Override
    public void unBindWeChat() {
        //微信解绑
        TalvaTorSdk.getUserInstance().unBindWeChat(personalDataViewIF.unionid(), new OnResultCallback() {
            @Override
            public void onSuccess (String... result){
                personalDataViewIF.onSuccess(UNBINDWECHAT_SUCCESS);
                Log.e(TAG, "onSuccess: 微信解绑成功");
            }

            @Override
            public void onError (String errorCode, String errorMessage){
                Log.e(TAG, "onError: "+errorCode+errorMessage );
                personalDataViewIF.onFailure(errorCode, UNBINDWECHAT_FAILURE);

            }
        });
    }


    //微信登录相关
    private void regToWx() {

        // Uses the application context rather than an Activity, and the true flag asks the WeChat
        // SDK to check the app signature.
        iwxapi = WXAPIFactory.createWXAPI(MyApplication.applicationContext, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }
}
