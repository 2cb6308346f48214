package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for binding an email address or a phone number to the account with a
 * validation code.
 */
public interface BindAccountPresenterIF {

    /**
     * 邮箱绑定
     * @param email
     * @param code
     */
    void bindAccountEmail(String email,String code);

    /**
     * 手机绑定
     * @param phoneNumber
     * @param code
     */
    void bindAccountPhone(String phoneNumber,String code);


    /**
     * Requests a validation code; the caller passes the phone number or the email, whichever is
     * being bound.
     */
    void getValidateCode(String countryCode,String account);
}
