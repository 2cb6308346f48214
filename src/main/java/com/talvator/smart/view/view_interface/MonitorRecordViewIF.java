/*
 * Declares a paged alarm-message screen. page and size are exposed as paging inputs, and
 * monitorAlarmMsgList takes AlarmMsgBean items together with a count.
 */
package com.talvator.smart.view.view_interface;

import android.app.Activity;

import com.talvator.smart.view.activity.monitor.bean.AlarmMsgBean;

import java.util.List;

public interface MonitorRecordViewIF extends ViewIF {

    void monitorAlarmMsgList(List<AlarmMsgBean> beans, int count);

    int page();

    int size();

    void dismissLoadMore();

    void setAdapter();

    Activity mActivity();

}
