/*
 * Extends OnBaseCallback with a success hook that receives a list of SwitchSpeedBean entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.SwitchSpeedBean;

import java.util.List;

public interface OnSwitchSpeedCallback extends OnBaseCallback {
    void onSuccess(List<SwitchSpeedBean> switchSpeedBeans);
}
