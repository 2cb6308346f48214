/*
 * Declares registration and password reset by email or phone, family creation through
 * onCreateFamily, and binding an existing account through bindWeChat with four strings.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface SetPasswordPresenterIF {

    /**
     * 邮箱注册
     */
    void registerWithEmail();

    /**
     * 手机注册
     */
    void registerWithPhone();

    /**
     * 手机重设密码
     */
    void resetPhonePassword();

    /**
     * 邮箱重设密码
     */
    void resetEmailPassword();

    void onCreateFamily();

    /**
     * 微信绑定已有账号
     */
    void bindWeChat(String openId, String nickName, String headPicUrl, String token);
}
