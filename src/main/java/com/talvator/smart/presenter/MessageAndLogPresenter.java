/*
 * Loads record pages for one home in two kinds, messages and logs, through the same user SDK call.
 * Both searches wrap the view's single homeId in a list. They differ only in which parameter
 * object the view supplies and which tag, EVENT_MESSAGE or EVENT_LOG, goes back with the result,
 * so one view callback can serve both. The two listener methods do nothing.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.MessageAndLogPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.callback.OnHomeRecordsCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MessageAndLogViewIF;

import java.util.ArrayList;
import java.util.List;

public class MessageAndLogPresenter implements MessageAndLogPresenterIF {
        /**
         * These tags tell searchSuccess which search a list belongs to.
         */
        public static final String EVENT_LOG = "com.talvator.log";
        public static final String EVENT_MESSAGE = "com.talvator.message";
        private static final String TAG = "MessageAndLogPresenter";
        private MessageAndLogViewIF messageAndLogViewIF;

        public MessageAndLogPresenter(MessageAndLogViewIF messageAndLogViewIF) {
                this.messageAndLogViewIF = messageAndLogViewIF;
        }

        @Override
        public void searchMessageData() {
                // getHomeRecord takes a list of home ids, but only the view's current home is
                // sent, so results cover that one home.
                List<String> homeIds = new ArrayList<String>();
                homeIds.add(messageAndLogViewIF.homeId());
                TalvaTorSdk.getUserInstance().getHomeRecord(homeIds, messageAndLogViewIF.messageRecordParams(), new OnHomeRecordsCallback() {
                        @Override
                        public void onSuccess(List<HomeRecordsBean> list) {
                                // The try turns any exception into onFailure with code "-1" and
                                // the exception message. This includes the exception from
                                // list.size() on a null list and any exception thrown inside the
                                // view's searchSuccess.
                                try {
                                        LogUtils.e(TAG, "onSuccess: list.size()" + list.size());
                                        messageAndLogViewIF.searchSuccess(EVENT_MESSAGE, list);
                                } catch (Exception e) {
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

        @Override
        public void searchLogData() {
                // Same flow as searchMessageData, but with logRecordParams and the EVENT_LOG tag.
                List<String> homeIds = new ArrayList<String>();
                homeIds.add(messageAndLogViewIF.homeId());
                TalvaTorSdk.getUserInstance().getHomeRecord(homeIds, messageAndLogViewIF.logRecordParams(), new OnHomeRecordsCallback() {
                        @Override
                        public void onSuccess(List<HomeRecordsBean> list) {
                                try {
                                        LogUtils.e(TAG, "onSuccess: list.size()" + list.size());
                                        messageAndLogViewIF.searchSuccess(EVENT_LOG, list);
                                } catch (Exception e) {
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

        /**
         * Empty; this presenter registers no listener.
         */
        @Override
        public void registerDevListener() {

        }

        @Override
        public void unRegisterDevListener() {

        }
}
