/*
 * Callback whose success method delivers the List of HomeRecordsBean entries that getHomeRecord
 * returns.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;

import java.util.List;

public interface OnHomeRecordsCallback extends OnBaseCallback {

    void onSuccess(List<HomeRecordsBean> homeRecordsBeans);

}
