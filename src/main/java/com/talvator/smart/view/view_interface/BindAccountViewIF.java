/*
 * Paired success and failure callbacks for binding a phone number or an email address to the
 * account.
 */
package com.talvator.smart.view.view_interface;

public interface BindAccountViewIF extends ViewIF {

    void onResponseBindPhoneSucceed(String phone);

    void onResponseBindPhoneDefeated(String error, String code);

    void onResponseBindEmailSucceed(String email);

    void onResponseBindEmailDefeated(String error, String code);
}
