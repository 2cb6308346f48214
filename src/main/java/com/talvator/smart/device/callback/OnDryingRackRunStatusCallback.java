/*
 * Callback whose success method receives the drying rack run state as an int.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnDryingRackRunStatusCallback extends OnBaseCallback {
    void onSuccess (int state);
}
