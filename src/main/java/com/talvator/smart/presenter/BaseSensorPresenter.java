/*
 * Drives a sensor screen: it fetches history, push settings and arming status through the SDK
 * device instance and sends results or errors to the view. registerDevListener subscribes two
 * listeners: this object for sensor notices, and an inner defence listener for arming changes.
 * Sensor notices reach the view only when their uuid matches the view's uuid(), but arming notices
 * carry no uuid and are applied directly. unRegisterDevListener removes both listeners.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.presenter.presenter_interface.BaseSensorPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.BaseSensorViewIF;

public class BaseSensorPresenter implements BaseSensorPresenterIF, OnSensorListener {
    private static final String TAG = "BaseSensorPresenter";
    public static final String SET_PUSH_SUCCESS = "com.talvator.set_push_success";

    private BaseSensorViewIF baseSensorViewIF;
    /**
     * Arming notices come through OnDefenceListener rather than OnSensorListener, so a separate
     * object is registered and unregistered alongside this presenter.
     */
    private OnDefenceListener onDefenceListener = new OnDefenceListener() {

        @Override
        public void onDefenseStatus(int alarmType, int status) {
            // Only alarmType 1 is handled: status 0 shows disarmed and status 1 shows armed. Any
            // other type or status leaves the view unchanged. For example, (1, 1) calls
            // armingState(true), while (2, 1) does nothing.
            if (alarmType == 1) { // 设防
                switch (status) {
                    case 0://撤防
                        baseSensorViewIF.armingState(false);
                        break;
                    case 1://设防
                        baseSensorViewIF.armingState(true);
                        break;
                }
            }
        }
    };

    public BaseSensorPresenter(BaseSensorViewIF baseSensorViewIF) {
        this.baseSensorViewIF = baseSensorViewIF;
    }

    @Override
    public void getHistoryData() {
        // The view supplies the history request. In the success path, any exception from reading
        // records (a null response, for example) or from the view's handler becomes failure "-1"
        // with the exception message.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(baseSensorViewIF.getHistoryData(), new OnDeviceHistoryCallback() {

            @Override
            public void onSuccess(DeviceHistoryResponse deviceHistoryResponse) {
                try {
                    LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                    baseSensorViewIF.getHistorySuccess(deviceHistoryResponse.getRecords());
                } catch (Exception e) {
                    baseSensorViewIF.onFailure("-1",e.getMessage());
                    LogUtils.e(TAG, "onFailure: 异常" + e.getMessage());
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Logs the code and message, then forwards both to the view.
                LogUtils.e(TAG, "onError: " + errorCode + "=========" + errorMsg);
                baseSensorViewIF.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void getPushSetting() {
        // Queries push settings for the view's deviceUid(); a null response is reported as failure
        // "-1" with an empty message.
        TalvaTorSdk.getDeviceInstance().getPushStatus(baseSensorViewIF.deviceUid(), "", new OnPushStatusCallback() {
            @Override
            public void onSuccess(PushStatusResponse pushStatusResponse) {
                if (pushStatusResponse != null) {
                    baseSensorViewIF.getPushStatusSuccess(pushStatusResponse);
                } else {
                    //莫名其妙的异常
                    baseSensorViewIF.onFailure("-1","");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                baseSensorViewIF.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void setPushSetting() {
        // pushParam() is read twice: once for the request and again on success to get its push
        // option. The view must return the same settings both times, or the reported option can
        // differ from the one sent.
        TalvaTorSdk.getDeviceInstance().setPush(baseSensorViewIF.pushParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                baseSensorViewIF.setPushStatusSuccess(baseSensorViewIF.pushParam().getPushoption());
            }

            @Override
            public void onError( String errorCode, String errorMsg) {
                baseSensorViewIF.onFailure(errorCode,errorMsg);
            }
        });
    }

    @Override
    public void getArmingStatus() {
        // Requests defence status with argument 1; success only logs. The view's arming state is
        // set by onDefenceListener when the SDK delivers a defence notice.
        TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "getArmingStatus onSuccess: ");
            }

            @Override
            public void onError( String errorCode, String errorMsg) {
                // Errors go to the view and are logged through android.util.Log rather than
                // LogUtils.
                baseSensorViewIF.onFailure(errorCode,errorMsg);
                Log.e(TAG, "getArmingStatus onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void getStandardBattery() {

    }

    /**
     * 更新名字
     */
    @Override
    public void onDevInfoUpdateName(String uuid, String nickName) {
        //更新设备名称
        if (uuid.equals(baseSensorViewIF.uuid())) {
            // The nickname is applied only when the uuid is non-null and matches the view's
            // device.
            baseSensorViewIF.updateName(nickName);
        }
    }

    /**
     * 在线和离线状态
     */
    @Override
    public void onOnlineStatus(NoticeBean bean, boolean isOn) {
        // The online flag is forwarded only for the view's own device; bean and its uuid must be
        // non-null.
        if(bean.getUuid().equals(baseSensorViewIF.uuid())){
            baseSensorViewIF.monitoringDeviceOnlineStatus(isOn);
        }
    }

    /**
     * 当传感器报警的时候触发
     */
    @Override
    public void onAlarmStatusChanged(NoticeBean bean, DeviceAlarmStatus deviceAlarmStatus) {
        // Any exception, including one thrown inside the view's deviceRecord, is caught and
        // logged, so it is not thrown back into the SDK's notice dispatch.
        try {
            LogUtils.e(TAG, "onAlarmStatusChanged: " + bean.getUuid() + "=======" + deviceAlarmStatus);
            // The view's uuid is the receiver of equals, so a null bean uuid fails the match
            // instead of throwing.
            if(baseSensorViewIF.uuid().equals(bean.getUuid())){
                baseSensorViewIF.deviceRecord(deviceAlarmStatus);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG, "onAlarmStatusChanged: "+"数据上报异常"+e.getMessage() );
        }
    }

    @Override
    public void onVoltageStatus(NoticeBean bean, boolean isLowStatus) {

    }


    @Override
    public void onEnergy(NoticeBean bean, int percent) {
        // The battery percentage is passed as received, and only for the view's device.
        if(bean.getUuid().equals(baseSensorViewIF.uuid())){
            baseSensorViewIF.getElectricitySuccess(percent);
        }
    }

    @Override
    public void onTemp(NoticeBean bean, float temp) {

    }

    @Override
    public void onHumidity(NoticeBean bean, float humidity) {

    }


    /**
     * 注册监听回调
     */
    @Override
    public void registerDevListener() {
        // Both listeners are added so that sensor notices and arming notices both reach this
        // screen.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onDefenceListener);
    }

    /**
     * 反注册监听回调
     */
    @Override
    public void unRegisterDevListener() {
        // Removes the same two objects that registerDevListener added.
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDefenceListener);
    }
}
