/*
 * Password-update result callbacks. Unlike its siblings, this interface extends no base view
 * interface.
 */
package com.talvator.smart.view.view_interface;

public interface ChangePasswordViewIF {

    void onResponseUpdatePasswordSucceed(String msg);

    void onResponseUpdatePasswordDefeated(String msg, String error);
}
