/*
 * Callback interface whose success method receives a list of switch speed beans in a single call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.SwitchSpeedBean;

import java.util.List;

public interface OnSwitchSpeedCallback extends OnBaseCallback{
    void onSuccess (List<SwitchSpeedBean> list);
}
