/*
 * Declares the login screen contract. Getters expose the account, password, validation code,
 * country code, hosting Activity and WeChat user bean. Paired success and failure callbacks take
 * outcomes for phone-password, validation-code, email, WeChat and Facebook login, for code
 * requests, and for family creation and lookup.
 */
package com.talvator.smart.view.view_interface;

import android.app.Activity;

import com.talvator.smart.bean.WeChatUserInfoBean;

import java.util.List;

import org.json.JSONObject;

public interface LoginViewIF extends BaseViewIF {

    String getAccount();

    String getPassword();

    void onPhonePasswordLoginSuccess(String result);

    void setCountry(String countryName, String countryCode);

    void onPhonePasswordLoginFailure(String code, String message);

    void onValidateCodeLoginSuccess(String result);

    void onValidateCodeLoginFailure(String code, String message);

    void onEmailLoginSuccess(String result);

    void onEmailLoginFailure(String code, String message);

    void onGetPhoneValidateCodeSuccess(String result);

    void onGetPhoneValidateCodeFailure(String code, String message);

    List<String> stringList();

    String countryCode();

    void onCreateFamilySuccess(String result);

    void onCreateFamilyFailure(String code, String message);

    void onGetFamilySuccess(String result);

    /**
     * Unlike the other failure callbacks here, this one carries no code or message.
     */
    void onGetFamilyFailure();

    WeChatUserInfoBean bean();

    void weChatLoginSuccess();

    void weChatLoginFailure(String code);

    /**
     * This callback takes an org.json JSONObject rather than the String used by the other success
     * callbacks.
     */
    void facebookLoginSuccess(JSONObject result);

    void facebookLoginFailure(String code);

    void errorCode(String code);

    String validateCode();

    Activity mActivity();

}
