/*
 * Loads three kinds of operation history for a log view through the SDK's user instance: home
 * records, the user's own records and device records. Each method reads its request parameters
 * from the view, makes one SDK call, and forwards the resulting list to the view method for that
 * kind of record. getHomeRecord and pullHomeRecord share one SDK call and differ only in the
 * parameter object and the success method, so the view can handle a first load and a
 * pull-to-refresh separately. Every SDK error and every null list ends in onFailure, and null
 * lists use code "-1". The presenter holds no state beyond the view.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.presenter.presenter_interface.LogPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.bean.bean.UserRecordBean;
import com.talvator.smart.user.callback.OnDeviceOperationCallback;
import com.talvator.smart.user.callback.OnHomeRecordsCallback;
import com.talvator.smart.user.callback.OnUserRecordsCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.LogViewIF;

import java.util.List;

public class LogPresenter implements LogPresenterIF {
    /**
     * Set once in the constructor; every request reads its inputs from it and reports back to it.
     */
    private LogViewIF logViewIF;
    private static final String TAG = "LogPresenter";
    public LogPresenter(LogViewIF logViewIF){
        this.logViewIF = logViewIF;
    }
    @Override
    public void getHomeRecord() {
        Log.e(TAG, "getHomeRecord: log---------");
        // allHomeIds and homeRecordParams are read when the call is made, so the view must have
        // them ready before getHomeRecord is invoked.
        TalvaTorSdk.getUserInstance().getHomeRecord(logViewIF.allHomeIds(), logViewIF.homeRecordParams(), new OnHomeRecordsCallback() {
            @Override
            public void onSuccess(List<HomeRecordsBean> list) {
                // Only null counts as a failure. An empty list is passed to getHomeRecordSuccess,
                // so the view must handle a zero-size list itself.
                if (list == null){
                    Log.e(TAG, "onSuccess: null");
                    logViewIF.onFailure("-1", "null");
                }else {
                    Log.e(TAG, "onSuccess: 家庭记录=========="+list.size());
                    LogUtils.e(TAG, "onSuccess: list.size()"+list.size());
                    logViewIF.getHomeRecordSuccess(list);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: 获取家庭操作记录失败"+errorCode+"..."+errorMessage);
                logViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void pullHomeRecord() {
        // This is the same request as getHomeRecord, but it uses the pull-refresh parameters and
        // delivers to pullRefreshSuccess instead.
        TalvaTorSdk.getUserInstance().getHomeRecord(logViewIF.allHomeIds(), logViewIF.pullRefreshDataRecordParams(), new OnHomeRecordsCallback() {
            @Override
            public void onSuccess(List<HomeRecordsBean> list) {
                if (list != null){
                    logViewIF.pullRefreshSuccess(list);
                }else{
                    logViewIF.onFailure("-1", "");
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: 下拉失败"+errorCode+errorMessage);
                logViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getUserRecord() {
        Log.e(TAG, "getUserRecord: log---------");
        TalvaTorSdk.getUserInstance().getUserOperateRecord(logViewIF.operationList(), new OnUserRecordsCallback() {
            @Override
            public void onSuccess(List<UserRecordBean> list) {
                // This is the only success path in this class wrapped in a try. An exception
                // thrown by getUserRecordSuccess is logged and turned into a "-1" failure; in the
                // other callbacks it escapes the callback.
                try {
                    if (list == null){
                        logViewIF.onFailure("-1","");
                    }else{
                        Log.e(TAG, "onSuccess: 个人记录=========="+list.size());
                        logViewIF.getUserRecordSuccess(list);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "onSuccess: "+e.getMessage());
                    logViewIF.onFailure("-1","");
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The view is notified before the log line is written, so the log appears after
                // any work the view does in onFailure.
                logViewIF.onFailure(errorCode, errorMessage);
                Log.e(TAG, "onError: 获取个人操作记录失败");
            }
        });
    }

    @Override
    public void getDeviceRecord() {
        TalvaTorSdk.getUserInstance().getDeviceOperations(logViewIF.param(), new OnDeviceOperationCallback() {
            @Override
            public void onSuccess(List<DeviceOperation> list) {
                if (list != null){
                    Log.e(TAG, "onSuccess: "+list.size());
                    logViewIF.deviceRecordList(list);
                }else{
                    Log.e(TAG, "onSuccess: 获取设备操作记录为空");
                    // Unlike the other null cases, this one passes a non-empty message to the view
                    // along with code "-1".
                    logViewIF.onFailure("-1","获取设备操作记录为空");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: 获取设备操作记录失败"+errorCode+errorMessage);
                logViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }
}
