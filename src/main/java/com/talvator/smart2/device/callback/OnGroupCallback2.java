/*
 * Extends OnBaseCallback with a success hook that receives a list of GroupBean2 entries.
 */
package com.talvator.smart2.device.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart2.device.bean.GroupBean2;

import java.util.List;

public interface OnGroupCallback2 extends OnBaseCallback {
    void onSuccess(List<GroupBean2> groupBeans);
}
