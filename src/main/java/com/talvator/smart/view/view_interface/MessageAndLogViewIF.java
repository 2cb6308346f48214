/*
 * Declares a combined message and log screen. It supplies a home id and separate log and message
 * record parameters, and takes search results tagged with their key.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;

import java.util.List;

public interface MessageAndLogViewIF extends ViewIF {
    void showSearchDialog();
    String homeId();
    HomeRecordParams logRecordParams();
    HomeRecordParams messageRecordParams();
    void searchSuccess(String key, List<HomeRecordsBean> records);
    void error(String message);
}
