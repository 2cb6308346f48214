/*
 * Callback interface that delivers a PM device status bean directly rather than wrapped in a list.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.PMDevStatusBean;

/**
 * Success passes one status bean.
 */
public interface OnPMDevCallback extends OnBaseCallback {
    void onSuccess(PMDevStatusBean pmDevStatusBean);
}
