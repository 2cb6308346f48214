/*
 * General-purpose callback whose success method takes varargs, so it may receive no strings.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnResultCallback extends OnBaseCallback {

    void onSuccess(String... data);

}
