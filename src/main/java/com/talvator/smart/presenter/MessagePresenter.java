/*
 * Fetches home records and the user's operation records and forwards them to the view.
 * getHomeRecord and pullHomeRecord both query every home id the view lists, each with its own
 * parameter object, and report to getHomeRecordSuccess or pullRefreshSuccess. getUserRecord
 * queries with the view's userParamList. Every failure ends in the view's onFailure, with code
 * "-1" used for null lists and caught exceptions.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.presenter.presenter_interface.MessagePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.bean.bean.UserRecordBean;
import com.talvator.smart.user.callback.OnHomeRecordsCallback;
import com.talvator.smart.user.callback.OnUserRecordsCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MessageViewIF;

import java.util.List;

/**
 * 获取家庭记录与个人记录
 */

public class MessagePresenter implements MessagePresenterIF {

        private static final String TAG = "MessagePresenter";
        /**
         * The two literals join into one constant string.
         */
        public static final String AGREE_OR_DECLINE_THE_INVITATION_SUCEESS = "com" +
                ".talvator.agree_or_decline_the_invitation_suceess";
        private MessageViewIF messageViewIF;

        public MessagePresenter(MessageViewIF messageViewIF) {
                this.messageViewIF = messageViewIF;
        }

        @Override
        public void getHomeRecord() {
                Log.e(TAG, "getHomeRecord: message---------");
                // Sends the view's whole id list, so one request covers every home the view names.
                TalvaTorSdk.getUserInstance().getHomeRecord(messageViewIF.allHomeIds(), messageViewIF.homeParams(), new OnHomeRecordsCallback() {
                        @Override
                        public void onSuccess(List<HomeRecordsBean> homeRecordsBeanList) {
                                // A null list is reported as "-1" with the text "null", while an
                                // empty list still goes to getHomeRecordSuccess.
                                if (homeRecordsBeanList == null) {
                                        messageViewIF.onFailure("-1", "null");
                                } else {
                                        Log.e(TAG, "onSuccess: 家庭记录==========" + homeRecordsBeanList.size());
                                        LogUtils.e(TAG, "onSuccess: list.size()" + homeRecordsBeanList.size());
                                        messageViewIF.getHomeRecordSuccess(homeRecordsBeanList);
                                }

                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                messageViewIF.onFailure(errorCode, errorMsg);
                        }
                });
        }

        @Override
        public void pullHomeRecord() {
                // Same query as getHomeRecord but with pullRefreshDatarecordParams. There is no
                // null check here: on a null list, list.size() throws and the catch reports "-1"
                // with the exception message.
                TalvaTorSdk.getUserInstance().getHomeRecord(messageViewIF.allHomeIds(), messageViewIF.pullRefreshDatarecordParams(), new OnHomeRecordsCallback() {
                        @Override
                        public void onSuccess(List<HomeRecordsBean> list) {
                                try {
                                        LogUtils.e(TAG, "onSuccess: list.size()" + list.size());
                                        messageViewIF.pullRefreshSuccess(list);
                                } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtils.e(TAG, "onSuccess: " + e.getMessage());
                                        messageViewIF.onFailure("-1", e.getMessage());
                                }
                        }

                        @Override
                        public void onError(String code, String message) {
                                messageViewIF.onFailure(code, message);
                        }
                });
        }

        @Override
        public void getUserRecord() {
                Log.e(TAG, "getUserRecord: message---------");
                TalvaTorSdk.getUserInstance().getUserOperateRecord(messageViewIF.userParamList(), new OnUserRecordsCallback() {
                        @Override
                        public void onSuccess(List<UserRecordBean> userRecordBeanList) {
                                // A null list and any exception from logging or from the view
                                // callback both give "-1" with an empty message, so the view
                                // cannot tell them apart by these arguments.
                                try {
                                        if (userRecordBeanList != null) {
                                                Log.e(TAG, "onSuccess: 个人记录==========" + userRecordBeanList.size());
                                                messageViewIF.getUserRecordSuccess(userRecordBeanList);
                                        } else {
                                                messageViewIF.onFailure("-1", "");
                                        }
                                } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e(TAG, "onSuccess: " + e.getMessage());
                                        messageViewIF.onFailure("-1", "");
                                }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                messageViewIF.onFailure(errorCode, errorMsg);
                        }
                });
        }

}
