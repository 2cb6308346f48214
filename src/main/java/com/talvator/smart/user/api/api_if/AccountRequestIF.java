package com.talvator.smart.user.api.api_if;

import android.support.annotation.NonNull;

import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.user.callback.OnAccountListener;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.callback.OnUserRecordsCallback;

import java.util.List;

/**
 * Account operations report their outcome asynchronously through the listener rather than by a
 * return value.
 */
public interface AccountRequestIF {
    /**
     * 账号 - 获取用户信息
     * @param listener 回调接口
     */
    void  getUserInfo(@NonNull OnResultCallback listener);

    /**
     * 账号 - 通过邮箱/手机注册
     *
     * @param phoneOrEmail 邮箱地址（或者手机号）
     * @param pwd 密码
     * @param code 验证码
     * @param listener 回调监听
     */
    void registerWithPhone(@NonNull String phoneOrEmail, @NonNull String pwd, @NonNull String code,
                                  @NonNull OnResultCallback listener);
    /**
     * 账号 - 通过邮箱/手机注册
     *
     * @param email 邮箱地址（或者手机号）
     * @param pwd 密码
     * @param code 验证码
     */
    void registerWithEmail(@NonNull String email, @NonNull String pwd, @NonNull String code,
                          @NonNull OnResultCallback listener);

    /**
     * 账号 - 修改密码/重置密码
     *
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @param listener 结果监听
     */
    void setPassword(@NonNull String oldPwd, @NonNull String newPwd,
                            @NonNull OnResultCallback listener);

    /**
     * 账号 - 绑定或修改手机号（一般组合验证码使用）
     *
     *
     * @param phone 手机号
     * @param code 验证码
     * @param listener 回调监听
     */
    void phoneBindAndChange(@NonNull String phone,
                                   @NonNull String code, @NonNull OnResultCallback listener);

    /**
     * 账号 - 邮箱绑定或修改
     *
     * @param email 邮箱地址
     * @param code 验证码
     * @param listener 结果监听
     */
    void emailBindAndChange(@NonNull String email,
                                   @NonNull String code, @NonNull OnResultCallback listener);

    /**
     * 账号 - 解绑邮箱（一般组合验证码使用）
     *
     * @param email 邮箱地址
     * @param code 验证码
     * @param listener 结果监听
     */
    void emailUnbind(@NonNull String email, @NonNull String code,
                            @NonNull OnResultCallback listener);

    /**
     * 账号 - 解绑手机（一般组合验证码使用）
     *
     * @param phone 手机号
     * @param code 验证码
     * @param listener 结果监听
     */
    void phoneUnbind(@NonNull String phone, @NonNull String code,
                            @NonNull OnResultCallback listener);

    /**
     * 账号 - 重置手机密码（一般组合验证码使用）
     *
     * @param phone 手机号
     * @param pwd 新密码
     * @param code 验证码
     * @param listener 结果监听
     */
    void resetPhonePassword(@NonNull String phone, @NonNull String pwd,
                                   @NonNull String code, @NonNull OnResultCallback listener);

    /**
     * 账号 - 重置邮箱密码（一般组合验证码使用）
     *
     * @param email 邮箱
     * @param pwd 新密码
     * @param code 验证码
     * @param listener 结果监听
     */
    void resetEmailPassword(@NonNull String email, @NonNull String pwd,
                            @NonNull String code, @NonNull OnResultCallback listener);


    /**
     * 绑定微信
     */
    void bindWeChat(String unionId, String openId, String nickname
            , String headImg, String wxAppid, OnResultCallback listener);

    /**
     * 解绑微信，使用规则同绑定
     */
    void unBindWeChat(String unionId, OnResultCallback listener);

    /**
     * 账号 - 查询操作记录
     *
     */
    void getUserOperateRecord(@NonNull List<Integer> type,@NonNull OnUserRecordsCallback listener);

    /**
     * 用户添加反馈
     *
     */
    void addUserFeedback(@NonNull String content, @NonNull String contact,@NonNull OnResultCallback listener);

    /**
     * Parameters other than the listener are nullable wrapper types, so a null value can stand for
     * a field left unchanged.
     */
    void updateUserInfo(String nickname,Integer gender,String birthday,String pic,@NonNull OnResultCallback listener);

    /**
     * Listeners registered here must be removed with unRegisterListener, or the implementation
     * keeps a reference to them.
     */
    void registerListener(OnAccountListener listener);
    void unRegisterListener(OnAccountListener listener);

    /**
     * This takes an already built notice response, so no listener is needed for this call.
     */
    void setNoticeInfo(UserInfoNoticeResponse noticeInfo);
}
