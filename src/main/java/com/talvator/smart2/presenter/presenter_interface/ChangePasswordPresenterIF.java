/*
 * Presenter contract for changing the user's password from the old one to a new one.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ChangePasswordPresenterIF {

    void updateUserPassword(String oldPassword, String newPassword);
}
