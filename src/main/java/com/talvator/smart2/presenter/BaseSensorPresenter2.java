/*
 * Presenter for a sensor screen that loads history, push settings and arming state on request, and
 * forwards pushed sensor and defence notices to the view. Requests go through getDeviceInstance2
 * and identify the sensor from the view's device bean. Listeners are registered on
 * getDeviceInstance, and each sensor notice is only forwarded when its uuid equals the view's
 * uuid(). Arming state is worked out the same way from the defence listener and from
 * getArmingStatus: defence id 1 with state 0 shows disarmed, state 1 shows armed, and any other id
 * or state leaves the view unchanged.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.device.bean.PushSettingBean;
import com.talvator.smart2.device.callback.OnDefenseCallback;
import com.talvator.smart2.device.callback.OnDeviceHistoryCallback2;
import com.talvator.smart2.device.callback.OnPushStatusCallback;
import com.talvator.smart2.presenter.presenter_interface.BaseSensorPresenterIF2;
import com.talvator.smart2.view.view_interface.BaseSensorViewIF2;

import java.util.List;

public class BaseSensorPresenter2 implements BaseSensorPresenterIF2, OnSensorListener {
    public static final String SET_PUSH_SUCCESS = "com.talvator.set_push_success";
    private static final String TAG = "BaseSensorPresenter2";
    private BaseSensorViewIF2 baseSensorViewIF;

    /**
     * Separate listener for defence notices; it must be registered alongside the presenter itself,
     * which registerDevListener does.
     */
    private OnDefenceListener onDefenceListener = new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int parameterId, int status) {
            // For example, (1, 1) calls armingState(true), (1, 0) calls armingState(false), and
            // (1, 2) or (3, 0) make no call.
            if (parameterId == 1) {
                switch (status) {
                    case 0:
                        baseSensorViewIF.armingState(false);
                        break;
                    case 1:
                        baseSensorViewIF.armingState(true);
                        break;
                    case 2:
                }
            }
        }
    };


    public BaseSensorPresenter2(BaseSensorViewIF2 baseSensorViewIF) {
        this.baseSensorViewIF = baseSensorViewIF;
    }

    @Override
    public void getHistoryData() {
        // Asks for at most 30 entries of every type, identifying the sensor by both child gateway
        // id and device uid. The leading 2 is passed to the SDK as is.
        TalvaTorSdk.getDeviceInstance2().getDeviceHistory(2, new HistoryParams()
                .setChildGatewayId(baseSensorViewIF.getDeviceBean().getChildGatewayId())
                .setDeviceUid(baseSensorViewIF.getDeviceBean().getDeviceUid())
                .setLimit(30)
                .setType(HistoryParams.ALL), new OnDeviceHistoryCallback2() {
            @Override
            public void onSuccess(List<DeviceHistory2> result) {
                LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                baseSensorViewIF.getHistorySuccess(result);
            }

            @Override
            public void onError(String sn, String error) {
                LogUtils.e(TAG, "onError: " + sn + "=========" + error);
                baseSensorViewIF.onFailure(sn, error);
            }


        });
    }

    @Override
    public void getPushSetting() {
        // The push status is looked up by uid, child gateway id and index together, all taken from
        // the view's device bean.
        TalvaTorSdk.getDeviceInstance2().getPushStatus(baseSensorViewIF.getDeviceBean().getDeviceUid(), baseSensorViewIF.getDeviceBean().getChildGatewayId(), baseSensorViewIF.getDeviceBean().getIndex(), new OnPushStatusCallback() {
            @Override
            public void onSuccess(PushSettingBean pushSettingBean) {
                // A null bean is replaced by a new one with push option 0, so the view always
                // receives a non-null bean.
                if (pushSettingBean != null) {
                    baseSensorViewIF.getPushStatusSuccess(pushSettingBean);
                } else {
                    baseSensorViewIF.getPushStatusSuccess(new PushSettingBean().setPushOption(0));
                }
            }

            @Override
            public void onError(String sn, String error) {
                baseSensorViewIF.onFailure(sn, error);
            }

        });
    }

    @Override
    public void setPushSetting() {
        // The request body comes entirely from the view's pushParam(); only failures are reported
        // back to the view.
        TalvaTorSdk.getDeviceInstance2().setPush(baseSensorViewIF.pushParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {

            }

            @Override
            public void onError(String sn, String error) {
                baseSensorViewIF.onFailure(sn, error);
            }
        });
    }


    @Override
    public void getStandardBattery() {

    }

    @Override
    public void getArmingStatus() {
        TalvaTorSdk.getDeviceInstance2().getDefenseStatus(new OnDefenseCallback() {
            @Override
            public void onSuccess(List<DefenseBean> result) {
                // A null or empty list makes no view call. Every entry with defence id 1 is
                // applied in list order, so if several are present the last one decides the shown
                // state.
                if (result != null && result.size() > 0) {
                    for (DefenseBean defenseBean : result) {
                        // getDefenseId() is compared through equals with the boxed value 1.
                        if (defenseBean.getDefenseId().equals(1)) {
                            switch (defenseBean.getState()) {
                                case 0:
                                    baseSensorViewIF.armingState(false);
                                    break;
                                case 1:
                                    baseSensorViewIF.armingState(true);
                                    break;
                                case 2:
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String sn, String error) {
                baseSensorViewIF.onFailure(sn, error);
            }
        });
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // The notice's uuid is the receiver here, so a null notice uuid throws rather than simply
        // not matching.
        if (uuid.equals(baseSensorViewIF.uuid())) {
            baseSensorViewIF.updateName(name);
        }
    }

    @Override
    public void onOnlineStatus(NoticeBean gateDevice, boolean status) {
        // Online changes for other devices are ignored, and the boolean is passed through
        // unchanged.
        if (gateDevice.getUuid().equals(baseSensorViewIF.uuid())) {
            baseSensorViewIF.monitoringDeviceOnlineStatus(status);
        }

    }

    @Override
    public void onAlarmStatusChanged(NoticeBean gateDevice, DeviceAlarmStatus deviceAlarmStatus) {
        // Any exception thrown while handling the notice, including from the view, is printed and
        // logged here and does not propagate to the caller.
        try {
            LogUtils.e(TAG, "onAlarmStatusChanged: " + gateDevice.getUuid() + "=======" + deviceAlarmStatus);
            // Unlike the other handlers, the view's uuid() is the receiver of equals.
            if (baseSensorViewIF.uuid().equals(gateDevice.getUuid())) {
                baseSensorViewIF.deviceRecord(deviceAlarmStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onAlarmStatusChanged: 数据上报异常" + e.getMessage());
        }
    }

    /**
     * 监听温度变化
     *
     * @param gateDevice    设备通知
     * @param temp 温度
     */
    @Override
    public void onTemp(NoticeBean gateDevice, float temp) {
    }

    /**
     * 监听湿度变化
     *
     * @param gateDevice 设备通知
     * @param humidity   湿度
     */
    @Override
    public void onHumidity(NoticeBean gateDevice, float humidity) {

    }

    /**
     * 监听电压（电池）状态
     *
     * @param gateDevice 设备通知
     */
    @Override
    public void onVoltageStatus(NoticeBean gateDevice, boolean batteryStatus) {
    }

    @Override
    public void onEnergy(NoticeBean gateDevice, int device_energy) {
        if (gateDevice.getUuid().equals(baseSensorViewIF.uuid())) {
            // The energy value reaches the view without conversion.
            baseSensorViewIF.getElectricitySuccess(device_energy);
        }
    }

    @Override
    public void registerDevListener() {

        // Registration uses getDeviceInstance, not the getDeviceInstance2 used for requests, and
        // both listeners are added, so unRegisterDevListener has to remove both.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onDefenceListener);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDefenceListener);
    }

}
