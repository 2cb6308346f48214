/*
 * Drives a temperature, humidity and PM sensor screen: it queries history, current values and
 * battery level through the first device SDK instance, and as an OnSensorListener it relays live
 * device reports to the view. sensorReport registers this presenter for reports and
 * logoutSensorReport removes it, so the two must be called in pairs to stop callbacks reaching a
 * closed view. Name and alarm reports are filtered by the uuid the view returns, while
 * online-status changes pass through for any device.
 */
package com.talvator.smart2.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.presenter.presenter_interface.TempHumPMSensorPresenterIF2;
import com.talvator.smart2.view.view_interface.TempHumPMSensorViewIF2;

public class TempHumPMSensorPresenter2 implements TempHumPMSensorPresenterIF2, OnSensorListener {
    private static final String TAG = "TempHumPMSensorPresenter";
    private TempHumPMSensorViewIF2 tempHumPMSensorViewIF;

    public TempHumPMSensorPresenter2(TempHumPMSensorViewIF2 tempHumPMSensorViewIF) {
        this.tempHumPMSensorViewIF = tempHumPMSensorViewIF;
    }

    @Override
    public void getHistoryData() {
        // The query parameters come from the view's getHistoryData(); the records go back to
        // getHistorySuccess.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(tempHumPMSensorViewIF.getHistoryData(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse records) {
                try {
                    // A response with no records is reported as failure "-1" with an empty
                    // message.
                    if (records.getRecords() != null) {
                        LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                        tempHumPMSensorViewIF.getHistorySuccess(records.getRecords());

                    } else {
                        tempHumPMSensorViewIF.onFailure("-1", "");
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by the view while handling the records,
                    // becomes failure "-1" carrying the exception message.
                    tempHumPMSensorViewIF.onFailure("-1", e.getMessage());
                    LogUtils.e(TAG, "onFailure: 异常" + e.getMessage());
                }
            }

            @Override
            public void onError(String code, String message) {
                LogUtils.e(TAG, "onError: " + code + "=========" + message);
                tempHumPMSensorViewIF.onFailure(code, message);
            }
        });
    }

    @Override
    public void sensorReport() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void logoutSensorReport() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void getTempHumPmValue() {
        // Same history request as getHistoryData but with the view's current-value parameters; the
        // records are handed on without a null check.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(tempHumPMSensorViewIF.getTempHumPMDataValue(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse records) {
                try {
                    LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                    tempHumPMSensorViewIF.getTempHumPMDataValueSuccess(records.getRecords());
                } catch (Exception e) {
                    tempHumPMSensorViewIF.onFailure("-1", e.getMessage());
                    LogUtils.e(TAG, "onFailure: 异常" + e.getMessage());
                }
            }

            @Override
            public void onError(String code, String message) {
                LogUtils.e(TAG, "onError: " + code + "=========" + message);
                tempHumPMSensorViewIF.onFailure(code, message);
            }
        });
    }

    @Override
    public void getStandardBattery() {
        TalvaTorSdk.getDeviceInstance().getStandardBattery(tempHumPMSensorViewIF.uuid(), new OnStandardBatteryCallback() {
            @Override
            public void onSuccess(Integer integer) {
                // The battery value is passed on unchanged and, being an Integer, may be null.
                tempHumPMSensorViewIF.getStandardBatterySuccess(integer);
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onError(String code, String message) {
                Log.e(TAG, "onError: "+code+message);
                tempHumPMSensorViewIF.onFailure(code,message);
            }
        });
    }


    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // Reports for other sensors are ignored; the comparison calls equals on the incoming uuid.
        if (uuid.equals(tempHumPMSensorViewIF.uuid())) {
            tempHumPMSensorViewIF.updateName(name);
        }
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, boolean onlineStatus) {
        // No uuid filter here: the view receives every device's online status with its uuid and
        // decides itself.
        tempHumPMSensorViewIF.monitoringDeviceOnlineStatus(noticeBean.getUuid(), onlineStatus);
    }

    @Override
    public void onAlarmStatusChanged(NoticeBean noticeBean, DeviceAlarmStatus deviceAlarmStatus) {
        // Exceptions while handling an alarm report are logged and swallowed, so they never leave
        // this callback.
        try {
            LogUtils.e(TAG, "onAlarmStatusChanged: "+noticeBean.getUuid()+"======="+deviceAlarmStatus);
            if (tempHumPMSensorViewIF.uuid().equals(noticeBean.getUuid())) {
                tempHumPMSensorViewIF.classifiedReporting(noticeBean);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG, "onAlarmStatusChanged: 数据上报异常"+e.getMessage());
        }
    }

    /**
     * Single-reading callbacks leave the view unchanged; this screen updates only from
     * alarm-status reports and the history queries above.
     */
    @Override
    public void onTemp(NoticeBean noticeBean, float temp) {

    }

    @Override
    public void onHumidity(NoticeBean noticeBean, float humidity) {

    }

    @Override
    public void onEnergy(NoticeBean noticeBean, int energy) {

    }

    @Override
    public void onVoltageStatus(NoticeBean noticeBean, boolean voltage) {

    }
}
