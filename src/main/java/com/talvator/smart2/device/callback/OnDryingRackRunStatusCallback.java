/*
 * Extends OnBaseCallback with a success hook that receives an int state.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnDryingRackRunStatusCallback extends OnBaseCallback {
    void onSuccess(int state);
}
