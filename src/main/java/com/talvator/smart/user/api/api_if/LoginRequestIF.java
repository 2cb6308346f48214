package com.talvator.smart.user.api.api_if;

import android.support.annotation.NonNull;

import com.talvator.smart.user.callback.OnResultCallback;

/**
 * Each login variant pairs an account with either a password or a verification code.
 */
public interface LoginRequestIF {
    /**
     * 账号 - 验证码登录
     *
     * @param phone 手机号
     * @param validateCode 验证码
     * @param result 回调监听
     */
    void loginWithPhoneValidateCode(@NonNull String phone, @NonNull String validateCode,
                                    @NonNull OnResultCallback result);

    /**
     * 账号 - 邮箱登录
     *
     * @param email 邮箱地址
     * @param password 密码
     * @param result 回调监听
     */
    void loginWithPEmailPassword(@NonNull String email, @NonNull String password,
                                 @NonNull OnResultCallback result);

    /**
     * 账号 - 手机登录
     *
     * @param phone 手机号
     * @param password 密码
     * @param result 回调监听
     */
    void loginWithPhonePassword(@NonNull String phone, @NonNull String password,
                                @NonNull OnResultCallback result);

    /**
     * 账号 - 邮箱验证码登录
     *
     * @param email 邮箱地址
     * @param validateCode 验证码
     * @param result 回调监听
     */
    void loginWithEmailValidateCode(@NonNull String email, @NonNull String validateCode,
                                    @NonNull OnResultCallback result);

    /**
     * 持有访问令牌 - 登录
     *
     * @param account 邮箱或者手机
     * @param password 密码
     * @param listener 回调监听
     */
    void loginWithAccessToken(int type,String account, String password,
                              OnResultCallback listener);

    /**
     * All arguments are strings and none are marked NonNull, so a caller may pass null for fields
     * it does not use.
     */
    void weChatLogin(String unionId,String openId, String nickname, String headImg, String wxAppid,String appid, OnResultCallback listener);

}
