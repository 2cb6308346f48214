/*
 * Declares calls for creating a family, registering or resetting passwords by phone or email, and
 * binding WeChat from four strings.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface SetPasswordPresenterIF {

    void onCreateFamily();

    void registerWithPhone();

    void resetPhonePassword();

    void registerWithEmail();

    void resetEmailPassword();

    void bindWeChat(String universalId,String unionId,String name,String imageUrl);
}
