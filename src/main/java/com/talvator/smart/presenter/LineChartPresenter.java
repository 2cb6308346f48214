/*
 * Loads a device's history records for a line chart. The view builds the request through
 * getHistoryData(), and the records come back through getHistorySuccess. Every failure reaches the
 * same onFailure(code, message) of the view, whether it is an SDK error, a null record list or an
 * exception.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.presenter.presenter_interface.LineChartPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.LineChartView;

/**
 * 绘制曲线图
 */
public class LineChartPresenter implements LineChartPresenterIF {
    private static final String TAG = "LineChartPresenter";
    LineChartView lineChartView;

    public LineChartPresenter(LineChartView lineChartView) {
        this.lineChartView = lineChartView;
    }


    //注册监听
    @Override
    public void registerDevListener() {
    }

    //注销监听
    @Override
    public void unRegisterDevListener() {
    }

    //获取历史数据
    @Override
    public void getHistoryData() {

        // The request argument comes entirely from the view, so what data and which period are
        // fetched is decided there.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(lineChartView.getHistoryData(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse newValue) {
                    // The view's getHistorySuccess runs inside this try, so an exception thrown in
                    // the view's own code is also reported as onFailure("-1", message).
                    try {
                        if (newValue.getRecords() != null) {
                            LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                            lineChartView.getHistorySuccess(newValue.getRecords());
                        } else {
                            // A response with null records is reported as code "-1" with an empty
                            // message; a non-null empty list still goes to getHistorySuccess.
                            lineChartView.onFailure("-1", "");
                            Log.e(TAG, "getHistoryData  onSuccess: deviceHistoryResponse.getRecords() 为空");
                        }
                    } catch (Exception e) {
                        lineChartView.onFailure("-1", e.getMessage());
                        LogUtils.e(TAG, "getHistoryData onFailure: 异常"+e.getMessage() );
                    }

            }

            @Override
            public void onError(String code, String msg) {
                    LogUtils.e(TAG, "getHistoryData onError: " + code+"========="+ msg);
                    // The SDK's code and message are forwarded unchanged, unlike the "-1" codes
                    // used above.
                    lineChartView.onFailure(code, msg);

            }
        });
    }
}
