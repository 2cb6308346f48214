/*
 * Presenter contract for unbinding an email or phone with a validation code. getValidateCode takes
 * type before account here, the reverse of BindAccountPresenterIF.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ChangeBindPresenterIF {

    void unBindEmail(String email, String code);

    void unBindPhone(String email, String code);

    void getValidateCode(String type, String account);
}
