/*
 * Connects a temperature, humidity and PM sensor screen to the device SDK singleton in both
 * directions. Request methods read their parameters from the view, hand them to an SDK call, and
 * send the asynchronous result back to a view success method or to the view's shared onFailure.
 * After sensorReport registers this object as an SDK sensor listener, pushed alarm, online and
 * rename events also reach the view. Alarm and rename events are filtered by the view's uuid, but
 * online events are not. logoutSensorReport removes the same instance again.
 */
package com.talvator.smart.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.presenter.presenter_interface.TempHumPMSensorPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.TempHumPMSensorViewIF;

public class TempHumPMSensorPresenter implements TempHumPMSensorPresenterIF, OnSensorListener {

    /**
     * Callbacks and listener events take their parameters from this view and report back to it;
     * the presenter keeps no other state.
     */
    private TempHumPMSensorViewIF tempHumPMSensorViewIF;

    private static final String TAG = "TempHumPMSensorPresenter";

    public TempHumPMSensorPresenter(TempHumPMSensorViewIF tempHumPMSensorViewIF) {
        this.tempHumPMSensorViewIF = tempHumPMSensorViewIF;
    }

    @Override
    public void getHistoryData() {
        // A success whose records are null is reported as failure code "-1" with an empty message,
        // so the view handles missing data and SDK errors in the same way.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(tempHumPMSensorViewIF.getHistoryData(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse response) {
                try {
                    if (response.getRecords() != null) {
                        LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                        tempHumPMSensorViewIF.getHistorySuccess(response.getRecords());
                    } else {
                        tempHumPMSensorViewIF.onFailure("-1", "");
                    }


                } catch (Exception e) {
                    // Any exception thrown while the records are handed over is turned into a "-1"
                    // failure that carries the exception message. This includes an exception
                    // thrown inside the view's own getHistorySuccess.
                    tempHumPMSensorViewIF.onFailure("-1", e.getMessage());
                    LogUtils.e(TAG, "onFailure: 异常" + e.getMessage());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorCode + "=========" + errorMsg);
                tempHumPMSensorViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }


    //注册监听
    @Override
    public void sensorReport() {
        // The presenter registers itself, so the SDK calls the listener methods below;
        // logoutSensorReport passes the same instance to unregister.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);

    }

    //取消注册
    @Override
    public void logoutSensorReport() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    //获取温湿度pm2.5值
    @Override
    public void getTempHumPmValue() {
        // Makes the same SDK history call as getHistoryData but with the view's current-value
        // parameters. The records go to the view as returned, and only a thrown exception becomes
        // a "-1" failure.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(tempHumPMSensorViewIF.getTempHumPMDataValue(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse response) {
                try {
                    LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                    tempHumPMSensorViewIF.getTempHumPMDataValueSuccess(response.getRecords());

                } catch (Exception e) {
                    tempHumPMSensorViewIF.onFailure("-1", e.getMessage());
                    LogUtils.e(TAG, "onFailure: 异常" + e.getMessage());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorCode + "=========" + errorMsg);
                tempHumPMSensorViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    //获取电池电量
    @Override
    public void getStandardBattery() {
        // The level arrives as a boxed Integer and is passed on unchanged; SDK errors go to the
        // shared onFailure.
        TalvaTorSdk.getDeviceInstance().getStandardBattery(tempHumPMSensorViewIF.uuid(), new OnStandardBatteryCallback() {
            @Override
            public void onSuccess(Integer battery) {
                tempHumPMSensorViewIF.getStandardBatterySuccess(battery);

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onError: " + errorCode + errorMsg);
                tempHumPMSensorViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getArmingStatus() {
        // The literal 1 is passed as it stands. Success is only logged and the view is not
        // updated, while an error still reaches onFailure.
        TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "getArmingStatus onSuccess: ");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                tempHumPMSensorViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }

    //温湿度传感器上报信息
    @Override
    public void onTemp(NoticeBean bean, float temperature) {

    }

    //温湿度传感器上报信息
    @Override
    public void onHumidity(NoticeBean bean, float humidity) {

    }

    //温湿度上报信息
    @Override
    public void onAlarmStatusChanged(NoticeBean bean, DeviceAlarmStatus deviceAlarmStatus) {
        // Events from other devices are dropped by comparing uuids. Any exception thrown here is
        // logged and swallowed, so it never propagates back to the SDK that called the listener.
        try {
            LogUtils.e(TAG, "onAlarmStatusChanged: " + bean.getUuid() + "=======" + deviceAlarmStatus);
            if (tempHumPMSensorViewIF.uuid().equals(bean.getUuid())) {
                tempHumPMSensorViewIF.classifiedReporting(bean);

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onAlarmStatusChanged: 数据上报异常" + e.getMessage());
        }

    }

    /**
     * Voltage, energy, temperature and humidity reports are accepted but ignored, so the view gets
     * no update from them.
     */
    @Override
    public void onVoltageStatus(NoticeBean bean, boolean b) {

    }

    //设备信息上报
    @Override
    public void onOnlineStatus(NoticeBean bean, boolean isOnline) {
        // No uuid filter is applied here: every device's online change goes to the view together
        // with its uuid, and the view picks out its own.
        tempHumPMSensorViewIF.monitoringDeviceOnlineStatus(bean.getUuid(), isOnline);
    }

    @Override
    public void onEnergy(NoticeBean bean, int energy) {

    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // The incoming uuid is the receiver of equals, and a rename for another device is dropped.
        if (uuid.equals(tempHumPMSensorViewIF.uuid())) {
            tempHumPMSensorViewIF.updateName(name);
        }

    }
}
