/*
 * Callback whose success method delivers the List of GroupPicBean icons that getGroupIcons
 * fetches.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.GroupPicBean;

import java.util.List;

public interface OnGroupIconCallback extends OnBaseCallback {

    void onSuccess(List<GroupPicBean> groupPicBeans);

}
