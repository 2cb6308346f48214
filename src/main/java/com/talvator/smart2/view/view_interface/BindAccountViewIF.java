/*
 * Callbacks for binding a phone number or an email to the account, each with a success message or
 * a failure code and message.
 */
package com.talvator.smart2.view.view_interface;

public interface BindAccountViewIF extends ViewIF {

    void onResponseBindPhoneSucceed(String message);

    void onResponseBindPhoneDefeated(String code,String message);

    void onResponseBindEmailSucceed(String message);

    void onResponseBindEmailDefeated(String code,String message);
}
