/*
 * Parameterless success and failure callbacks for unbinding a phone number or an email address.
 */
package com.talvator.smart.view.view_interface;

public interface ChangeBindViewIF extends ViewIF {

    void onResponseUnbindPhoneDefeated();

    void onResponseUnbindPhoneSucceed();

    void onResponseUnbindEmailSucceed();

    void onResponseUnbindEmailDefeated();
}
