/*
 * Callback whose success method delivers the List of HomeMemberBean that getHomeMemberList
 * fetches.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.HomeMemberBean;

import java.util.List;

public interface OnHomeMembersCallback extends OnBaseCallback {

    void onSuccess(List<HomeMemberBean> homeMemberBeans);

}
