/*
 * Declares login by email or phone with a password or validation code, fetching that code, reading
 * or creating the account's family, and third-party logins. All ten methods are parameterless and
 * void, so inputs and results travel through other channels.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface LoginPresenterIF {
    /***************************** 定义当前页面相关的MVPPresenter接口 ***************************/

    /**
     * 邮箱登录
     */
    void loginWithEmailPassword();

    /**
     * 邮箱纯验证码登录
     */
    void loginWithEmailValidateCode();

    /**
     * 手机紧张密码登录
     */
    void loginWithPhonePassword();

    /**
     * 手机纯验证码登录
     */
    void loginWithPhoneValidateCode();

    /**
     * 获取验证码
     */
    void getLoginValidateCode();

    /**
     * 获取当前账号的所有房间信息
     */
    void getFamilyInfo();

    /**
     * 创建family，如果该账号下面没有房间，就创建一个房间的名字home
     */
    void createFamily();

    /**
     * WeChat登录，返回一个accessToken，当做账号
     */
    void weChatLogin();

    /**
     * 腾讯登录，返回一个兼容对象，当做账号
     */
    void userWeXinLogin();

    /**
     * Another third-party login entry, alongside weChatLogin and userWeXinLogin.
     */
    void faceBookLogin();
}
