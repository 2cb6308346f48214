/*
 * Declares a password setup screen. It supplies account, password, verification code and country
 * code. It takes phone, email and family creation outcomes, a finish result and toast text.
 */
package com.talvator.smart.view.view_interface;

public interface SetPasswordViewIF extends ViewIF {
    String account();

    String password();

    String verificationCode();

    String countryCode();

    void registerFinish(String result);

    void toast(String result);

    void onSetPhoneSuccess(String result);

    void onSetPhoneFailure(String code, String message);

    void onSetEmailSuccess(String result);

    void onSetEmailFailure(String code, String message);

    void onCreateFamilySuccess(String result);

    void onCreateFamilyFailure(String code, String message);

}
