/*
 * Declares profile operations: fetching and updating name, sex (a boxed Integer), phone and email,
 * plus the bindWeChat, unBindWeChat and weChatLogin flows.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface PersonalDataPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 请求服务器更新User
     */
    void updateUserInfo(String userName, Integer sex, String phoneNumber, String email);

    /**
     * 获取当前用户信息(包括昵称，性别，手机，邮箱等)
     */
    void getUserInfo();

    /**
     * 绑定微信
     */
    void bindWeChat(String openId, String nickName, String headPicUrl, String token);

    /**
     * 解绑微信
     */
    void unBindWeChat();

    /**
     * 微信登录
     */
    void weChatLogin();
}
