/*
 * Extends OnBaseCallback with a success hook that receives a list of CurtainMotorDevBean entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.CurtainMotorDevBean;

import java.util.List;

public interface OnCurtainMotorCallback extends OnBaseCallback {
    void onSuccess(List<CurtainMotorDevBean> curtainMotorDevBeans);
}
