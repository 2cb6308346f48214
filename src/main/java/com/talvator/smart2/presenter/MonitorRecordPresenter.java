/*
 * Loads a page of camera alarm messages through the camera SDK's message manager, which is built
 * once from the view's Activity, and hands the parsed alarm list to the view. The refresh-or-load
 * flag does not change the request; it goes back unchanged with the list so the view knows which
 * of its own actions the result answers.
 */
package com.talvator.smart2.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talvator.smart.presenter.presenter_interface.MonitorRecordPresenterIF;
import com.talvator.smart.view.activity.monitor.bean.SolrinorBean;
import com.talvator.smart.view.view_interface.MonitorRecordViewIF;
import com.google.gson.Gson;
import com.solrinor.camera.control.ITHKMessageManager;
import com.solrinor.camera.control.ITHKStatusListener;

public class MonitorRecordPresenter implements MonitorRecordPresenterIF {


    private static final String TAG = "MonitorRecordPresenter";
    private MonitorRecordViewIF monitorRecordViewIF;
    private Activity mActivity;
    private ITHKMessageManager ithkMessageManager;

    public MonitorRecordPresenter(MonitorRecordViewIF monitorRecordViewIF) {
        this.monitorRecordViewIF = monitorRecordViewIF;
        this.mActivity = monitorRecordViewIF.mActivity();
        ithkMessageManager = new ITHKMessageManager(monitorRecordViewIF.mActivity());
    }

    @Override
    public void getMonitorAlarmMsg(int refreshOrLoadFlag) {

        // Page and size are read from the view at call time; the listener registered next receives
        // the outcome.
        ithkMessageManager.getAlarmMsg(monitorRecordViewIF.page(),monitorRecordViewIF.size());
        ithkMessageManager.setGetAlarmMsgListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {

                if (status == 0) {

                    String alarmMessageListJsonChar = ithkMessageManager.alarmMessageListJsonChar;
                    // On status 0 the JSON left in alarmMessageListJsonChar is parsed with
                    // fastjson, then serialised again with Gson only to log it.
                    SolrinorBean solrinorBean = JSON.parseObject(ithkMessageManager.alarmMessageListJsonChar, SolrinorBean.class);

                    Log.e("报警消息JSON字符",  new Gson().toJson(solrinorBean));

                    // A bean without an alarm list becomes failure "-1" with an empty message.
                    if (solrinorBean.getAlarmList()==null){

                        monitorRecordViewIF.onFailure("-1","");
                    }else{
                        monitorRecordViewIF.monitorAlarmMsgList(solrinorBean.getAlarmList(),refreshOrLoadFlag);
                    }

                } else if (status == 2) {
                    // Statuses 2, 1, 6 and -1 all reach the view as "-2" with their own message;
                    // any other status produces no view call.
                    Log.e(TAG, "获取报警消息-> 厂商代码错误");
                    monitorRecordViewIF.onFailure("-2","厂商代码错误");
                } else if (status == 1) {
                    Log.e(TAG, "获取报警消息-> 提交的参数信息错误");
                    monitorRecordViewIF.onFailure("-2","提交的参数信息错误");
                } else if (status == 6) {
                    Log.e(TAG, "获取报警消息-> 用户不存在");
                    monitorRecordViewIF.onFailure("-2","用户不存在");
                } else if (status == -1) {
                    Log.e(TAG, "获取报警消息-> 网络超时");
                    monitorRecordViewIF.onFailure("-2","网络超时");
                }

            }
        });
    }


}
