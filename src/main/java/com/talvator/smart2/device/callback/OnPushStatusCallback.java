/*
 * Extends OnBaseCallback with a success hook that receives one PushSettingBean.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart2.device.bean.PushSettingBean;

public interface OnPushStatusCallback extends OnBaseCallback {
    void onSuccess(PushSettingBean pushSettingBean);
}
