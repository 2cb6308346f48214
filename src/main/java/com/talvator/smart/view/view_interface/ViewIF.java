/*
 * Declares base callbacks extended by many view interfaces here: a String success, a
 * code-plus-result failure, and a Context.
 */
package com.talvator.smart.view.view_interface;

import android.content.Context;

public interface ViewIF {
    void onFailure(String code, String result);
    void onSuccess(String result);
    Context getContext();
}
