/*
 * Extends OnBaseCallback with a success hook that receives a list of CCTLampStatusBean entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.CCTLampStatusBean;

import java.util.List;

public interface OnCCTLampStatusCallback extends OnBaseCallback {
    void onSuccess(List<CCTLampStatusBean> lampStatusBeans);
}
