/*
 * Fetches home records, pull-to-refresh home records and the user's operation records from the
 * SDK's user instance, and forwards each result to the view given to the constructor. Each request
 * reads its parameters from the view at call time, so the view must be able to answer allHomeIds,
 * homeParams, pullRefreshDatarecordParams or userParamList whenever a method is called. Each
 * callback reports to the view either through a success method carrying the list or through
 * onFailure with a code and message.
 */
package com.talvator.smart2.presenter;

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

public class MessagePresenter implements MessagePresenterIF {

    public static final String AGREE_OR_DECLINE_THE_INVITATION_SUCEESS = "com.talvator.agree_or_decline_the_invitation_suceess";
    private static final String TAG = "MessagePresenter";
    /**
     * View that supplies request parameters and receives results; it is set once in the
     * constructor and read again inside every SDK callback.
     */
    private MessageViewIF messageViewIF;


    public MessagePresenter(MessageViewIF messageViewIF) {

        this.messageViewIF = messageViewIF;
    }


    @Override
    public void getHomeRecord() {

        Log.e(TAG, "getHomeRecord: message---------");
        // The home id list and the first-page parameters are taken from the view at this moment,
        // so changing them afterwards does not affect this request.
        TalvaTorSdk.getUserInstance()
                .getHomeRecord(messageViewIF.allHomeIds(), messageViewIF.homeParams(), new OnHomeRecordsCallback() {
                    @Override
                    public void onSuccess(List<HomeRecordsBean> homeRecordsBeaan) {

                        // A null list becomes failure code "-1" with message "null", so success
                        // only ever delivers a non-null list; an empty list still counts as
                        // success.
                        if (homeRecordsBeaan == null) {
                            messageViewIF.onFailure("-1", "null");
                        } else {
                            Log.e(TAG, "onSuccess: 家庭记录==========" + homeRecordsBeaan.size());
                            LogUtils.e(TAG, "onSuccess: list.size()" + homeRecordsBeaan.size());
                            messageViewIF.getHomeRecordSuccess(homeRecordsBeaan);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // SDK error codes and messages reach the view unchanged.
                        messageViewIF.onFailure(errorCode, errorMsg);

                    }
                });
    }


    @Override
    public void pullHomeRecord() {

        // Same SDK call as getHomeRecord, but with the view's pull-to-refresh parameters, and the
        // result goes to pullRefreshSuccess instead.
        TalvaTorSdk.getUserInstance()
                .getHomeRecord(messageViewIF.allHomeIds(), messageViewIF.pullRefreshDatarecordParams(),
                        new OnHomeRecordsCallback() {

                            @Override
                            public void onSuccess(List<HomeRecordsBean> homeRecordsBeaan) {
                                // There is no null check here: a null list throws on size(), and
                                // the catch turns that into failure "-1" carrying the exception
                                // message; an exception thrown inside pullRefreshSuccess is
                                // reported the same way.
                                try {

                                    LogUtils.e(TAG, "onSuccess: list.size()" + homeRecordsBeaan.size());
                                    messageViewIF.pullRefreshSuccess(homeRecordsBeaan);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.e(TAG, "onSuccess: " + e.getMessage());
                                    messageViewIF.onFailure("-1", e.getMessage());
                                }
                            }


                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                messageViewIF.onFailure(errorCode, errorMsg);

                            }
                        });

    }

    @Override
    public void getUserRecord() {
        Log.e(TAG, "getUserRecord: message---------");
        // User records come from a different SDK call that takes only the view's parameter list
        // and no home ids.
        TalvaTorSdk.getUserInstance()
                .getUserOperateRecord(messageViewIF.userParamList(), new OnUserRecordsCallback() {

                    @Override
                    public void onSuccess(List<UserRecordBean> userRecordsBeaan) {

                        try {
                            // A null list and any caught exception, including one thrown by
                            // getUserRecordSuccess, both reach the view as failure "-1" with an
                            // empty message.
                            if (userRecordsBeaan == null) {
                                messageViewIF.onFailure("-1", "");
                            } else {
                                Log.e(TAG, "onSuccess: 个人记录==========" + userRecordsBeaan.size());
                                messageViewIF.getUserRecordSuccess(userRecordsBeaan);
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
