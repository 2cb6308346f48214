/*
 * Contract for the activity log screen. The view supplies home record parameters, separate ones
 * for pull-to-refresh, device operation filters, the selected operation codes and all home ids.
 * The presenter delivers home, user and device operation records and a MessageBean list to sort.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.DeviceOperationFilterParam;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.bean.bean.UserRecordBean;

import java.util.List;

public interface LogViewIF extends ViewIF {

    /**
     * Refresh results have their own callback, separate from getHomeRecordSuccess, so the view can
     * handle them apart from a normal load.
     */
    void pullRefreshSuccess(List<HomeRecordsBean> list);

    void getHomeRecordSuccess(List<HomeRecordsBean> list);

    HomeRecordParams homeRecordParams();

    void getUserRecordSuccess(List<UserRecordBean> list);

    DeviceOperationFilterParam param();

    void deviceRecordList(List<DeviceOperation> list);

    /**
     * Refresh uses its own HomeRecordParams, separate from homeRecordParams, so a refresh query
     * can differ from a normal load.
     */
    HomeRecordParams pullRefreshDataRecordParams();

    List<Integer> operationList();

    List<String> allHomeIds();

    void listSorting(List<MessageBean> list);
}
