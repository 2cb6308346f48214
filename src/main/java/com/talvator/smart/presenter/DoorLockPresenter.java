/*
 * Drives a door-lock screen in two directions. Request methods each make one asynchronous SDK call
 * with parameters pulled from the view at call time, and report errors mostly through
 * onFailure(code, message). Notification methods from OnDoorLockListener, plus the
 * onDefenceListener and onDevListener fields, push device events to the view. The per-device
 * handlers compare the notice's UUID with view.uuid(), so events for other devices are dropped.
 * Nothing arrives until registerDevListener attaches all three listeners, and
 * unRegisterDevListener must detach the same three to stop callbacks into the view.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnDoorLockListener;
import com.talvator.smart.presenter.presenter_interface.DoorLockPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.DoorLockDeviceViewIF;

public class DoorLockPresenter implements DoorLockPresenterIF, OnDoorLockListener {

    private static final String TAG = "DoorLockPresenter";
    private DoorLockDeviceViewIF doorLockDeviceViewIF;

    /**
     * These action keys are passed to view.onSuccess/onFailure in place of the SDK's own message,
     * so the view can tell open results apart from other outcomes.
     */
    public static final String OPEN_SUCCESS = "com.talvator.open_success";
    public static final String OPEN_FAILED = "com.talvator.open_failed";
    /**
     * 获取布防状态失败
     */
    public static final String FAILED_TO_GET_ARMING_STATUS_FAILURE = "com.talvator.failed_to_get_arming_status_failure";
    public DoorLockPresenter(DoorLockDeviceViewIF doorLockDeviceViewIF) {
        this.doorLockDeviceViewIF = doorLockDeviceViewIF;
    }

    @Override
    public void getArmingStatus() {
        // Success only logs. In this class the view's armingState is set solely by
        // onDefenceListener, which reacts to type 1, the same value sent here.
        TalvaTorSdk.getDeviceInstance().getDefenseStatus(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... tag) {
                Log.e(TAG, "getArmingStatus onSuccess: " );
            }

            @Override
            public void onError(String errorCode, String error) {
                // The view receives the fixed key instead of the SDK text, which is only logged.
                doorLockDeviceViewIF.onFailure(errorCode, FAILED_TO_GET_ARMING_STATUS_FAILURE);
                Log.e(TAG, "getArmingStatus onError: " + errorCode + "..." + error );
            }
        });
    }

    @Override
    public void getDoorLockActivity() {
        TalvaTorSdk.getDeviceInstance().getLockActive(doorLockDeviceViewIF.deviceInfo(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... object) {
                Log.e(TAG, "onSuccess: getDoorLockActivity 获取锁激活状态成功");
                Log.e("DoorLockPresenter", "onSuccess: " + object[0]);
                // The first returned string is parsed as the activation code, for example "1"
                // becomes 1. A non-numeric or missing value throws out of the callback before the
                // view is told.
                doorLockDeviceViewIF.monitoringActivation(doorLockDeviceViewIF.uuid(), Integer.valueOf(object[0]));
            }

            @Override
            public void onError(String error, String msg) {
                doorLockDeviceViewIF.onFailure(error, msg);
                LogUtils.e(TAG, "onError: getDoorLockActivity" + error + "=======" + msg);
            }
        });
    }

    @Override
    public void openDoorLock() {
        // The unlock parameters come from the view's openDoorLock(). Failure reports OPEN_FAILED
        // with the SDK's code, and the SDK's message goes only to the log.
        TalvaTorSdk.getDeviceInstance().unlockWithHomeLock(doorLockDeviceViewIF.openDoorLock(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... tag) {
                doorLockDeviceViewIF.onSuccess(OPEN_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String error) {
                doorLockDeviceViewIF.onFailure(errorCode, OPEN_FAILED);
                LogUtils.e(TAG, "onError: openDoorLock" + errorCode + "=======" + error);
            }
        });
    }




    @Override
    public void getHistoryData() {
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(doorLockDeviceViewIF.getHistoryData(), new OnDeviceHistoryCallback() {

            @Override
            public void onSuccess(DeviceHistoryResponse response) {
                // Any exception while reading the response, such as a null response failing at
                // getValue(), is turned into onFailure with code "-1" and the exception message.
                try {
                    LogUtils.e(TAG, "onSuccess: " + response.getValue());
                    doorLockDeviceViewIF.getHistorySuccess(response.getRecords());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "onSuccess: " + e.getMessage());
                    doorLockDeviceViewIF.onFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "onError: " + errorCode + "=========" + message);
                doorLockDeviceViewIF.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getStandardBattery() {
        TalvaTorSdk.getDeviceInstance().getStandardBattery(doorLockDeviceViewIF.uuid(), new OnStandardBatteryCallback() {
            @Override
            public void onSuccess(Integer response) {
                doorLockDeviceViewIF.getStandardBatterySuccess(response);
            }

            @Override
            public void onError(String errorCode, String desc) {
                doorLockDeviceViewIF.onFailure(errorCode, desc);
                Log.e(TAG, "onError: " + errorCode + desc );
            }
        });
    }

    @Override
    public void getPushSetting() {
        TalvaTorSdk.getDeviceInstance().getPushStatus(doorLockDeviceViewIF.deviceUid(), "", new OnPushStatusCallback() {
            @Override
            public void onSuccess(PushStatusResponse response) {
                // A null response is reported as failure code "-1" with an empty message, so the
                // view still gets a callback.
                if (response != null) {
                    doorLockDeviceViewIF.getPushStatusSuccess(response);
                } else {
                    doorLockDeviceViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String desc) {
                doorLockDeviceViewIF.onFailure(errorCode, desc);
            }
        });
    }

    @Override
    public void setPushSetting() {
        TalvaTorSdk.getDeviceInstance().setPush(doorLockDeviceViewIF.pushParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... tags) {
                // The option shown as set is read from pushParam() again when the result arrives,
                // not from the object that was sent. It therefore reflects the view's parameters
                // at that moment.
                doorLockDeviceViewIF.setPushStatusSuccess(doorLockDeviceViewIF.pushParam().getPushoption());
            }

            @Override
            public void onError(String errorCode, String error) {
                doorLockDeviceViewIF.onFailure(errorCode, error);
            }
        });
    }

    @Override
    public void onOnlineStatus(NoticeBean bean, boolean isOnline) {
        // Notifications carry a UUID, and only those matching the device shown by this view are
        // forwarded, here and in most handlers below.
        if (bean.getUuid().equals(doorLockDeviceViewIF.uuid())) {
            doorLockDeviceViewIF.monitoringDeviceOnlineStatus(bean.getUuid(), isOnline);
        }
    }

    @Override
    public void onRemoteUnlockResult(NoticeBean bean, int code, String msg, Long uptime) {
        if (bean.getUuid().equals(doorLockDeviceViewIF.uuid())) {
            doorLockDeviceViewIF.onRemoteUnlockResult(bean, code, msg, uptime);
        }
    }

    @Override
    public void onUnlockResult(NoticeBean bean, int code, String msg, Long uptime) {
        if (bean.getUuid().equals(doorLockDeviceViewIF.uuid())) {
            doorLockDeviceViewIF.onUnlockResult(bean, code, msg, uptime);
        }
    }

    @Override
    public void onDate(NoticeBean bean, Long start, Long end) {

    }

    @Override
    public void onLockStatus(NoticeBean bean, int code, Long timestamp) {
        // Lock status is logged but not forwarded to the view.
        Log.e(TAG, "onLockStatus: 锁状态");
    }

    @Override
    public void onLockAlarm(NoticeBean bean, int code, String msg, Long uptime) {
        // The log line runs before the UUID check, so alarms for every device are logged while
        // only this device's alarms reach the view.
        Log.e(TAG, "onLockAlarm: 锁报警");
        if (bean.getUuid().equals(doorLockDeviceViewIF.uuid())) {
            doorLockDeviceViewIF.onLockAlarm(bean, code, msg, uptime);
        }
    }

    @Override
    public void onEnergy(NoticeBean bean, int amount) {
        if (bean.getUuid().equals(doorLockDeviceViewIF.uuid())) {
            doorLockDeviceViewIF.setElectricityValue(amount);
        }
    }

    @Override
    public void onVoltageStatus(NoticeBean bean, boolean isNormal) {
        if (!bean.getUuid().equals(doorLockDeviceViewIF.uuid())) {
            return;
        }

        // Only abnormal voltage is surfaced, reused as a lock alarm with code 1 and the notice's
        // push string and uptime. A normal reading produces nothing.
        if (!isNormal) {
            doorLockDeviceViewIF.onLockAlarm(bean, 1, bean.getPushstring(), bean.getUptime());
        }
    }

    @Override
    public void onLockActivationStatus(NoticeBean bean, int code) {
        if (bean.getUuid().equals(doorLockDeviceViewIF.uuid())) {
            Log.e(TAG, "onLockActivationStatus: 锁唤醒" + code);
            // Pushed activation changes go through the same monitoringActivation call as the
            // polled result in getDoorLockActivity.
            doorLockDeviceViewIF.monitoringActivation(bean.getUuid(), code);
        }
    }

    @Override
    public void registerDevListener() {
        // There are three separate registrations: this object for door-lock events and the two
        // listener fields. The fields are initialised when the presenter is constructed, so they
        // are non-null here.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);

        TalvaTorSdk.getDeviceInstance().registerDevListener(onDevListener);

        TalvaTorSdk.getDeviceInstance().registerDevListener(onDefenceListener);
    }

    @Override
    public void unRegisterDevListener() {
        // Must mirror registerDevListener, because any of the three left registered keeps calling
        // into this presenter's view.
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);

        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDevListener);

        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onDefenceListener);
    }

    private OnDefenceListener onDefenceListener = new OnDefenceListener() {
        @Override
        public void onDefenseStatus(int sType, int status) {
            // Only defence type 1 is handled. Status 0 and 1 map to false and true, and any other
            // status leaves the view's arming state unchanged.
            if (sType == 1) {
                switch (status) {
                    case 0://撤防
                        doorLockDeviceViewIF.armingState(false);
                        break;
                    case 1://布防
                        doorLockDeviceViewIF.armingState(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private OnDevListener onDevListener = new OnDevListener() {

        @Override
        public void onDevInfoUpdateName(String uuid, String name) {
            // Rename events are matched by the plain uuid string rather than a NoticeBean, then
            // forwarded to the view.
            if (uuid.equals(doorLockDeviceViewIF.uuid())) {
                doorLockDeviceViewIF.updateName(name);
            }
        }

        @Override
        public void onDevRssi(NoticeBean bean) {

        }

        @Override
        public void onTrigger(NoticeBean bean) {

        }

        @Override
        public void onHumidity(NoticeBean bean) {

        }

        @Override
        public void onTemp(NoticeBean bean) {

        }

        @Override
        public void onAlarmStatusChanged(NoticeBean bean, DeviceAlarmStatus status) {

        }

        @Override
        public void onAdd(NoticeBean bean) {

        }

        @Override
        public void onRemoved(NoticeBean bean) {

        }

        @Override
        public void onGatewayStatus(GatewayResponse.GatewayBean bean) {

        }

        // The online, energy and voltage overloads here are empty. The presenter's own same-named
        // methods, registered as the door-lock listener, are the ones that update the view.
        @Override
        public void onOnlineStatus(NoticeBean bean, boolean isOnline) {
        }

        @Override
        public void onEnergy(NoticeBean bean, int amount) {

        }

        @Override
        public void onVoltageStatus(NoticeBean bean, boolean isNormal) {
        }
    };
}
