/*
 * Callback whose success method delivers one SettingInfoBean, in a parameter named tmallParams.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.SettingInfoBean;

public interface OnSettingInfoCallback extends OnBaseCallback {

    void onSuccess(SettingInfoBean tmallParams);

}
