/*
 * Callback whose success method delivers the List of UserRecordBean that getUserOperateRecord
 * fetches.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.UserRecordBean;

import java.util.List;

public interface OnUserRecordsCallback extends OnBaseCallback {

    void onSuccess(List<UserRecordBean> userRecordBeans);

}
