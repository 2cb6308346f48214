/*
 * Callback interface whose success method receives a list of color ambiance lamp status beans in a
 * single call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.ColorAmbianceLampStatusBean;

import java.util.List;

public interface OnColorAmbianceLampStatusCallback extends OnBaseCallback {
    void onSuccess(List<ColorAmbianceLampStatusBean> result);
}
