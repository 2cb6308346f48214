/*
 * Callback whose success method receives three Strings: mac, gid and gkey, in that order.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnWxGatewayCallback extends OnBaseCallback {
    void onSuccess(String mac,String gid,String gkey);
}
