/*
 * Receives the app metadata entry on success; failures arrive through the inherited onError.
 */
package com.talvator.smart.app;

import com.talvator.smart.app.bean.AppInfoBean;
import com.talvator.smart.base.OnBaseCallback;

public interface OnAppInfoCallback extends OnBaseCallback {

    void onSuccess(AppInfoBean appInfoBean);

}
