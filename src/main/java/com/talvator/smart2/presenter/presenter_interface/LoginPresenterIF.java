/*
 * Declares the login presenter's no-argument calls, covering social sign-in, phone and email login
 * by code or password, validate codes and family setup.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface LoginPresenterIF {
    void weChatLogin();
    void userWeXinLogin();
    void getFamilyInfo();
    void createFamily();
    void faceBookLogin();
    void getLoginValidateCode();
    void loginWithPhoneValidateCode();
    void loginWithPhonePassword();
    void loginWithEmailValidateCode();
    void loginWithEmailPassword();
}
