/*
 * Callback whose success method receives the code library model list as one String.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnCodeLibraryModelListCallback extends OnBaseCallback {
    void onSuccess(String result);
}
