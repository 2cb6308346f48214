/*
 * Fetches device history for a chart view. getHistoryData asks the view for the request parameter,
 * passes it to the SDK's device history call, and sends the result back to the same view. A
 * response with a non-null record list goes to getHistorySuccess. A null list, any exception
 * thrown while handling the response, and SDK errors all go to onFailure, and the first two use
 * code "-1".
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.presenter.presenter_interface.LineChartPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.LineChartView;

public class LineChartPresenter implements LineChartPresenterIF {
    private static final String TAG = "LineChartPresenter";
    /**
     * The view is both the source of the request parameter and the receiver of results. Nothing in
     * this class clears or replaces it after construction.
     */
    LineChartView lineChartView;

    public LineChartPresenter(LineChartView lineChartView) {
        this.lineChartView = lineChartView;
    }

    @Override
    public void getHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(lineChartView.getHistoryData(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse deviceHistoryResponse) {
                // The try covers the view call as well as the null check, so an exception thrown
                // inside getHistorySuccess is also reported as a "-1" failure carrying its
                // message.
                try {
                    if (deviceHistoryResponse.getRecords() != null) {
                        LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                        lineChartView.getHistorySuccess(deviceHistoryResponse.getRecords());
                    } else {
                        // A null record list is reported with code "-1" and an empty message. The
                        // view can tell it apart from the exception case only by that empty
                        // message.
                        lineChartView.onFailure("-1", "");
                        Log.e(TAG, "getHistoryData  onSuccess: deviceHistoryResponse.getRecords() 为空");
                    }
                } catch (Exception e) {
                    lineChartView.onFailure("-1", e.getMessage());
                    LogUtils.e(TAG, "getHistoryData onFailure: 异常" + e.getMessage());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "getHistoryData onError: " + errorCode + "=========" + errorMessage);
                // SDK errors pass through unchanged, so the view gets the SDK's own code rather
                // than "-1".
                lineChartView.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void registerDevListener() {

    }

    @Override
    public void unRegisterDevListener() {

    }
}
