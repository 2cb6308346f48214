/*
 * Extends OnBaseCallback with a success hook that receives three strings: id, binding_code and
 * number.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;

public interface OnWxGatewayCallback extends OnBaseCallback {
    void onSuccess(String id, String binding_code, String number);
}
