/*
 * Extends OnBaseCallback with a success hook that receives a list of ColorAmbianceLampStatusBean
 * entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.ColorAmbianceLampStatusBean;

import java.util.List;

public interface OnColorAmbianceLampStatusCallback extends OnBaseCallback {
    void onSuccess(List<ColorAmbianceLampStatusBean> lampStatusBeans);
}
