/*
 * Callback interface whose success method receives a list of IRepeater code block beans in a
 * single call.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;

import java.util.List;

public interface OnIRepeaterCodeBlockCallback extends OnBaseCallback {
    void onSuccess(List<IRepeaterCodeBlockBean> result);
}
