/*
 * Declares a log screen contract with two sides. The query methods return record parameters, a
 * filter, home ids and operation codes. The void methods take user records, home records, device
 * operations or a MessageBean list to sort. ViewIF's onSuccess, onFailure and getContext are
 * inherited on top.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.DeviceOperationFilterParam;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.bean.bean.UserRecordBean;

import java.util.List;

public interface LogViewIF extends ViewIF {

    HomeRecordParams homeRecordParams();

    DeviceOperationFilterParam param();

    List<String> allHomeIds();

    List<Integer> operationList();

    /**
     * This is a second HomeRecordParams, separate from homeRecordParams, and is paired by name
     * with pullRefreshSuccess.
     */
    HomeRecordParams pullRefreshDataRecordParams();

    void getUserRecordSuccess(List<UserRecordBean> beanList);

    void pullRefreshSuccess(List<HomeRecordsBean> recordsBeanList);

    void deviceRecordList(List<DeviceOperation> recordList);

    void getHomeRecordSuccess(List<HomeRecordsBean> records);

    void listSorting(List<MessageBean> allList);
}
