/*
 * Base screen contract: result callbacks, wait-dialog show and dismiss, toasts by resource id or
 * text, activity navigation, finishing, and access to an Android Context.
 */
package com.talvator.smart.view.view_interface;

import android.content.Context;

public interface BaseViewIF {
    void onSuccess(String msg);

    void onFailure(String errorCode, String errorMsg);

    void showAwaitDialog(int resId);

    void dismissAwaitDialog();

    void showToast(int resId);

    void showToast(String msg);

    Context getContext();

    void startActivity(Class localActivity, boolean isFinish);

    void dismissImmediatelyAwaitDialog();

    void finish();
}
