/*
 * Presenter contract for binding an email or a phone number to the account with a validation code.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface BindAccountPresenterIF {

    void bindAccountEmail(String email, String code);

    void bindAccountPhone(String email, String code);

    void getValidateCode(String account, String type);
}
