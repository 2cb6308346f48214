/*
 * Extends OnBaseCallback with a success hook that receives one URL string.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnCodeLibraryModelListCallback extends OnBaseCallback{
    void onSuccess(String url);
}
