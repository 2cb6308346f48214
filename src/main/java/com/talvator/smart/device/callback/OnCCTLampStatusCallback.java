/*
 * Callback interface whose success method receives a list of CCT lamp status beans.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.CCTLampStatusBean;

import java.util.List;

public interface OnCCTLampStatusCallback extends OnBaseCallback {
    void onSuccess(List<CCTLampStatusBean> result);
}
