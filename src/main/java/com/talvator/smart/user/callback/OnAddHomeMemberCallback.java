/*
 * Callback that adds a success method delivering a List of GroupPicBean after a home member is
 * added.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.GroupPicBean;

import java.util.List;

public interface OnAddHomeMemberCallback extends OnBaseCallback {

    void onSuccess(List<GroupPicBean> groupPicBeans);

}
