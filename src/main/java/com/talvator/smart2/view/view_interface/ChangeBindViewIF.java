/*
 * Callbacks for unbinding an email or a phone number. Neither success nor failure carries a
 * message.
 */
package com.talvator.smart2.view.view_interface;

public interface ChangeBindViewIF extends ViewIF {

  void onResponseUnbindEmailSucceed();

  void onResponseUnbindEmailDefeated();

  void onResponseUnbindPhoneSucceed();

  void onResponseUnbindPhoneDefeated();
}
