/*
 * Declares a registration screen. It supplies a phone or email, a code and a country code, and
 * takes verification-code and family lookup outcomes through separate success and failure
 * callbacks.
 */
package com.talvator.smart.view.view_interface;

public interface RegisterViewIF extends ViewIF {
    void setCountry(String countryName, String countryCode);

    void getVerificationCodeSuccess(String result);

    void getVerificationCodeFailure(String code, String message);

    String getCode();

    void errorCode(String code);

    void onGetFamilySuccess(String result);

    void onGetFamilyFailure();

    String getPhoneOrEmail();

    String countryCode();


}
