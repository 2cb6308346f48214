/*
 * Declares calls for verification codes, WeChat or other validate codes, binding WeChat from four
 * string fields and WeChat bind login.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface RegisterPresenterIF {
    void getVerificationCode();

    void getValidateCodeWithWeChat();

    void getValidateCodeWithOther();

    void bindWeChat(String universalId,String name,String nickName,String imageUrl);

    void weChatBindLogin();
}
