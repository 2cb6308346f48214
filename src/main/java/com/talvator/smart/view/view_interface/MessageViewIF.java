/*
 * Declares a message screen laid out much like LogViewIF. It supplies a home id, query and refresh
 * parameters, all home ids and user filter codes. It takes home records, refreshed records, user
 * records and a MessageBean list to sort.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.bean.bean.UserRecordBean;

import java.util.List;

public interface MessageViewIF extends ViewIF {
    String homeId();
    HomeRecordParams homeParams();
    HomeRecordParams pullRefreshDatarecordParams();
    List<String> allHomeIds();
    List<Integer> userParamList();
    void getHomeRecordSuccess(List<HomeRecordsBean> records);
    void pullRefreshSuccess(List<HomeRecordsBean> recordsBeanList);
    void getUserRecordSuccess(List<UserRecordBean> beanList);
    void getAllHomeId();
    void putInDataToAdapter();
    void error(String msg);
    void setAdapter();
    void listSorting(List<MessageBean> allList);
}
