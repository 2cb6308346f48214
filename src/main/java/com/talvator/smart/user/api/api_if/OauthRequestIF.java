package com.talvator.smart.user.api.api_if;

import android.support.annotation.NonNull;

import com.talvator.smart.user.callback.OnResultCallback;

/**
 * Token calls take no credentials as parameters; only the listener is supplied.
 */
public interface OauthRequestIF {

    /**
     * 账号 - 获取登录码
     *
     * @param mac mac
     * @param type 类型
     * @param result 回调监听
     */
    void getLoginCode(String mac, int type, OnResultCallback result);

    /**
     * 账号 - 获取或刷新访问令牌accesstoken
     *
     * @param result 回调监听
     */
    void updateAccesstoken (@NonNull OnResultCallback result);

    /**
     * 账号 - 获取或刷新访问令牌accessToken - 微信
     *
     * @param result 回调监听
     */
    void updateAccesstokenWithWx (@NonNull OnResultCallback result);
}
