/*
 * Extends OnBaseCallback with a success hook that receives a list of IRepeaterCodeBlockBean
 * entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;

import java.util.List;

public interface OnIRepeaterCodeBlockCallback extends OnBaseCallback{
    void onSuccess(List<IRepeaterCodeBlockBean> codeBlocks);
}
