/*
 * Declares registration steps: requesting a validation code by email, phone or third-party login,
 * binding through bindWeChat with open id, nickname, avatar URL and token, and weChatBindLogin.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface RegisterPresenterIF {

    /**
     * 获取验证码(邮箱或者手机)
     */
    void getVerificationCode();

    /**
     * 腾讯和WeChat获取验证码，后台会自动注册
     */
    void getValidateCodeWithWeChat();

    /**
     * 腾讯和WeChat获取验证码，后台会自动注册
     */
    void getValidateCodeWithOther();

    /**
     * 微信登录 绑定账号
     */
    void bindWeChat(String openId, String nickName, String headPicUrl, String token);

    /**
     * 微信注册 绑定账号
     */
    void weChatBindLogin();
}
