/*
 * Callback whose success method delivers one CameraPushInfoBean, the type that getCameraPush
 * requests.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.CameraPushInfoBean;

public interface OnCameraPushInfoCallback extends OnBaseCallback {

    void onSuccess(CameraPushInfoBean cameraPushInfoBean);

}
