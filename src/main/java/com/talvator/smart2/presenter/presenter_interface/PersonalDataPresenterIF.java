/*
 * Declares calls to get and update user info, where sex is a nullable Integer. It also declares
 * WeChat login, binding from nickname, open id, head image URL and union id, and unbinding.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface PersonalDataPresenterIF{
    void getUserInfo();

    void updateUserInfo(String name, Integer sex, String birthday, String imagePath);

    void weChatLogin();

    void bindWeChat(String nick_name, String openId, String headImgUrl, String unionId);

    void unBindWeChat();
}
