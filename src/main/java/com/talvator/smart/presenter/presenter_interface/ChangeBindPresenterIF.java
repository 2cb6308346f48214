package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for unbinding an email address or a phone number with a validation code.
 */
public interface ChangeBindPresenterIF {

    /**
     * 邮箱绑定
     * @param email
     * @param code
     */
    void unBindEmail(String email,String code);

    /**
     * 手机绑定
     * @param phoneNumber
     * @param code
     */
    void unBindPhone(String phoneNumber,String code);


    /**
     * Requests a validation code for the phone number or the email being unbound.
     */
    void getValidateCode(String countryCode,String account);
}
