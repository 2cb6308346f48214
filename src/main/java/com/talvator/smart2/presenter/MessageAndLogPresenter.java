/*
 * Loads one home's records for two lists, messages and logs. Both searches make the same
 * getHomeRecord request for a single home id. They differ only in the record parameters the view
 * supplies and in the event key passed to searchSuccess, which lets one view callback tell the two
 * results apart.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.presenter.presenter_interface.MessageAndLogPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.callback.OnHomeRecordsCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MessageAndLogViewIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 获取家庭的消息和日志记录
 */
public class MessageAndLogPresenter implements MessageAndLogPresenterIF {

    private MessageAndLogViewIF messageAndLogViewIF;

    private static final String TAG = "MessageAndLogPresenter";
    /**
     * Keys passed to searchSuccess that mark which list the records belong to.
     */
    public static final String EVENT_MESSAGE = "com.talvator.message";
    public static final String EVENT_LOG = "com.talvator.log";

    public MessageAndLogPresenter(MessageAndLogViewIF messageAndLogViewIF) {
        this.messageAndLogViewIF = messageAndLogViewIF;
    }

    @Override
    public void registerDevListener() {
    }

    @Override
    public void unRegisterDevListener() {
    }

    @Override
    public void searchMessageData() {
        // The SDK takes a list of home ids; here it is a one-element list holding the view's
        // current home.
        List<String> list = new ArrayList<>();
        list.add(messageAndLogViewIF.homeId());
        TalvaTorSdk.getUserInstance().getHomeRecord(list, messageAndLogViewIF.messageRecordParams(), new OnHomeRecordsCallback() {
            @Override
            public void onSuccess(List<HomeRecordsBean> homeRecordsBeen) {
                // Any exception here is caught and reported as onFailure("-1", exception message).
                // That includes a null list failing at size() and an exception thrown by the
                // view's searchSuccess.
                try {
                    LogUtils.e(TAG, "onSuccess: " + "list.size()" + homeRecordsBeen.size());
                    messageAndLogViewIF.searchSuccess(EVENT_MESSAGE, homeRecordsBeen);
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.e(TAG, "onSuccess: " + e.getMessage());
                    messageAndLogViewIF.onFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onError(String code, String message) {
                // The SDK's code and message are passed through unchanged.
                messageAndLogViewIF.onFailure(code,message);
            }
        });
    }

    @Override
    public void searchLogData() {
        List<String> list = new ArrayList<>();
        list.add(messageAndLogViewIF.homeId());
        // Same request as searchMessageData, but with the view's log parameters, and results are
        // tagged EVENT_LOG.
        TalvaTorSdk.getUserInstance().getHomeRecord(list,messageAndLogViewIF.logRecordParams(),new OnHomeRecordsCallback() {
            @Override
            public void onSuccess(List<HomeRecordsBean> homeRecordsBeen) {
                try {
                    LogUtils.e(TAG, "onSuccess: " + "list.size()" + homeRecordsBeen.size());
                    messageAndLogViewIF.searchSuccess(EVENT_LOG, homeRecordsBeen);
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.e(TAG, "onSuccess: " + e.getMessage());
                    messageAndLogViewIF.onFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onError(String code, String message) {
                messageAndLogViewIF.onFailure(code, message);
            }
        });
    }

}
