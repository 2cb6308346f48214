/*
 * Callback whose success method takes varargs, so it may receive an empty array.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnCameraCallback extends OnBaseCallback {

    void onSuccess(String... data);
}
