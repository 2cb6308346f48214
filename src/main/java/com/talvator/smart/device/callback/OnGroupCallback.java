/*
 * Callback interface whose success method receives a list of group beans in one call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface OnGroupCallback extends OnBaseCallback {
    void onSuccess(List<GroupBean> result);
}
