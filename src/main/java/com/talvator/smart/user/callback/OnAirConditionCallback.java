/*
 * Callback whose success method delivers air-condition codes as a List of String.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;

import java.util.List;

public interface OnAirConditionCallback extends OnBaseCallback {

    void onSuccess(List<String> codes);

}
