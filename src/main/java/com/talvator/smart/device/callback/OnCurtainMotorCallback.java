/*
 * Callback interface whose success method receives the data as a list of curtain motor device
 * beans.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.CurtainMotorDevBean;

import java.util.List;

public interface OnCurtainMotorCallback extends OnBaseCallback {
    void onSuccess(List<CurtainMotorDevBean> data);
}
