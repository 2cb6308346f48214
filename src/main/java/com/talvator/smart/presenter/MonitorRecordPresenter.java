/*
 * Loads one page of camera alarm messages through ITHKMessageManager, parses the JSON held in the
 * manager into SolrinorBean, and passes the alarm list to the view. The page number and size come
 * from the view at call time. The caller's refreshOrLoadFlag plays no part in the request. It is
 * carried into the listener and handed back with the list, so the view can tell which kind of call
 * produced it.
 */
package com.talvator.smart.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talvator.smart.presenter.presenter_interface.MonitorRecordPresenterIF;
import com.talvator.smart.view.activity.monitor.bean.SolrinorBean;
import com.talvator.smart.view.view_interface.MonitorRecordViewIF;
import com.google.gson.Gson;
import com.solrinor.camera.control.ITHKMessageManager;
import com.solrinor.camera.control.ITHKStatusListener;

// 设备监控的报警消息Presnter
// M: 获取报警消息
public class MonitorRecordPresenter implements MonitorRecordPresenterIF {

    private static final String TAG = "MonitorRecordPresenter";


    private Activity mActivity;

    // View
    private MonitorRecordViewIF monitorRecordViewIF;

    private ITHKMessageManager ithkMessageManager;


    public MonitorRecordPresenter(MonitorRecordViewIF monitorRecordViewIF) {
        this.monitorRecordViewIF = monitorRecordViewIF;
        this.mActivity = monitorRecordViewIF.mActivity();

        this.ithkMessageManager = new ITHKMessageManager(monitorRecordViewIF.mActivity());
    }

    // 获取报警消息
    @Override
    public void getMonitorAlarmMsg(final int refreshOrLoadFlag) {

        // 获取报警消息列表：page-当前页码(从1开始)；page_size:每页的条目数
        ithkMessageManager.getAlarmMsg(monitorRecordViewIF.page(), monitorRecordViewIF.size());

        // The result is read from alarmMessageListJsonChar inside the listener. Status 0 parses
        // it; 2, 1, 6 and -1 all report code "-2" with a Chinese message; any other status yields
        // no callback.
        ithkMessageManager.setGetAlarmMsgListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                if (status == 0) {
                    // 成功，服务器准备，获取消息列表
                    String alarmMessageListJsonChar = ithkMessageManager.alarmMessageListJsonChar;

                    SolrinorBean dataBean = JSON.parseObject(ithkMessageManager.alarmMessageListJsonChar, SolrinorBean.class);
                    // The parsed bean is turned back into JSON with Gson only for this log line.
                    Log.e("报警消息JSON字符", new Gson().toJson(dataBean));
                    // A parse result with no alarm list is reported as code "-1" with an empty
                    // message, kept apart from server failures.
                    if (dataBean.getAlarmList() == null) {
                        monitorRecordViewIF.onFailure("-1","");
                    } else {
                        monitorRecordViewIF.monitorAlarmMsgList(dataBean.getAlarmList(),refreshOrLoadFlag);
                    }
                } else if (status == 2) {
                    // 厂商代码错误
                    Log.e(TAG, "获取报警消息-> 厂商代码错误");
                    monitorRecordViewIF.onFailure("-2","厂商代码错误");
                } else if (status == 1) {
                    // 提交的参数信息错误
                    Log.e(TAG, "获取报警消息-> 提交的参数信息错误");
                    monitorRecordViewIF.onFailure("-2","提交的参数信息错误");
                } else if (status == 6) {
                    // 用户不存在
                    Log.e(TAG, "获取报警消息-> 用户不存在");
                    monitorRecordViewIF.onFailure("-2","用户不存在");
                } else if (status == -1) {
                    //  网络超时
                    Log.e(TAG, "获取报警消息-> 网络超时");
                    monitorRecordViewIF.onFailure("-2","网络超时");
                }

            }
        });

    }

}
