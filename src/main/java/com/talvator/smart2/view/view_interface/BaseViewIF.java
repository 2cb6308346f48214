/*
 * Base view contract for screens in this package. It covers result callbacks keyed by a string
 * code, a wait dialog with normal and immediate dismissal, toasts from either a string or an int,
 * the Android Context, and navigation.
 */
package com.talvator.smart2.view.view_interface;

import android.content.Context;

public interface BaseViewIF {
    void onFailure(String code,String message);
    void onSuccess(String code);
    /**
     * The wait dialog is shown with an int code. The two dismiss methods give the presenter a
     * choice between normal and immediate closing.
     */
    void showAwaitDialog(int code);
    void dismissAwaitDialog();
    void dismissImmediatelyAwaitDialog();
    void showToast(String code);
    void showToast(int code);
    Context getContext();
    /**
     * Takes a raw Class to open, plus a flag saying whether the current screen finishes
     * afterwards.
     */
    void startActivity(Class cls,boolean finish);
    void finish();
}
