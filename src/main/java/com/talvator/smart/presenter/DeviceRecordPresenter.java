/*
 * Feeds a device history screen. It requests history with query objects built by the view, and it
 * can also subscribe to live sensor alarm and door lock events. Each listener is created lazily,
 * at most once, and kept in a field. This lets unRegisterDevListener remove exactly the registered
 * instance and reset the field to null, after which sensorReport or doorLockRecord can register
 * again. Exceptions while reading a history response or forwarding a sensor alarm are turned into
 * onFailure with code "-1" and the exception message.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.listener.OnDoorLockListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.presenter.presenter_interface.DeviceRecordPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.DeviceRecordViewIF;

public class DeviceRecordPresenter implements DeviceRecordPresenterIF {
    private static final String TAG = "DeviceRecordPresenter";
    DeviceRecordViewIF deviceRecordViewIF;
    /**
     * Non-null from the moment sensorReport creates it until unRegisterDevListener removes it, and
     * it serves as the once-only guard.
     */
    private OnSensorListener sensorListener;
    private OnDoorLockListener doorLockListener;

    public DeviceRecordPresenter(DeviceRecordViewIF deviceRecordViewIF) {
        this.deviceRecordViewIF = deviceRecordViewIF;
    }

    @Override
    public void getHistoryData() {
        // The view builds the request. If getRecords() fails, for example on a null response, or
        // the view callback throws, the catch turns it into a "-1" failure carrying the exception
        // message.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(deviceRecordViewIF.getHistoryData(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse deviceHistoryResponse) {
                try {
                    deviceRecordViewIF.getHistorySuccess(deviceHistoryResponse.getRecords());
                } catch (Exception e) {
                    deviceRecordViewIF.onFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                deviceRecordViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void searchRecordData() {
        // Same request path as getHistoryData, but it uses the view's search query and sends the
        // results to getSearchRecordSuccess. The size log reads the records first, so a null list
        // also ends in the catch.
        TalvaTorSdk.getDeviceInstance().getDeviceHistory(deviceRecordViewIF.searchHistoryData(), new OnDeviceHistoryCallback() {
            @Override
            public void onSuccess(DeviceHistoryResponse deviceHistoryResponse) {
                try {
                    LogUtils.e(TAG, "onSuccess: " + deviceHistoryResponse.getRecords().size());
                    deviceRecordViewIF.getSearchRecordSuccess(deviceHistoryResponse.getRecords());
                } catch (Exception e) {
                    LogUtils.e(TAG, "Exception: " + e.getMessage());
                    deviceRecordViewIF.onFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "Exception: " + errorMsg);
                deviceRecordViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void sensorReport() {
        // The listener is registered only once, so repeated calls do not deliver every report
        // to the view more than once.
        if (sensorListener != null) {
            return;
        }
        // Only alarm status changes reach the view; the other sensor callbacks are left empty.
        sensorListener = new OnSensorListener() {
            @Override
            public void onTemp(NoticeBean noticeBean, float v) {

            }

            @Override
            public void onAlarmStatusChanged(NoticeBean noticeBean, DeviceAlarmStatus deviceAlarmStatus) {
                // Any exception while reading the event or inside the view is printed, logged and
                // reported as a "-1" failure instead of propagating to the caller of this
                // callback.
                try {
                    LogUtils.e(TAG, "onAlarmStatusChanged: " + noticeBean.getUuid() + "=======" + deviceAlarmStatus);
                    deviceRecordViewIF.deviceRecordSuccess(noticeBean.getUuid(), deviceAlarmStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "onAlarmStatusChanged: 数据上报异常" + e.getMessage());
                    deviceRecordViewIF.onFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onOnlineStatus(NoticeBean noticeBean, boolean b) {

            }

            @Override
            public void onHumidity(NoticeBean noticeBean, float v) {

            }

            @Override
            public void onEnergy(NoticeBean noticeBean, int i) {

            }

            @Override
            public void onVoltageStatus(NoticeBean noticeBean, boolean b) {

            }

            @Override
            public void onDevInfoUpdateName(String uuid, String name) {

            }
        };
        TalvaTorSdk.getDeviceInstance().registerDevListener(sensorListener);
    }

    @Override
    public void doorLockRecord() {
        // Same once-only guard as sensorReport but with its own field, so the two subscriptions
        // are independent of each other.
        if (doorLockListener != null) {
            return;
        }
        doorLockListener = new OnDoorLockListener() {
            @Override
            public void onUnlockResult(NoticeBean bean, int result, String userCode, Long timestamp) {
                // Local and remote unlock results go to the same view method, so the view cannot
                // tell them apart from this call.
                deviceRecordViewIF.unlockingRecord(bean.getUuid(), result, userCode, timestamp);
            }

            @Override
            public void onRemoteUnlockResult(NoticeBean bean, int result, String userCode, Long timestamp) {

                deviceRecordViewIF.unlockingRecord(bean.getUuid(), result, userCode, timestamp);
            }

            @Override
            public void onLockAlarm(NoticeBean bean, int type, String userCode, Long timestamp) {

                deviceRecordViewIF.lockAbnormalAlarm(bean.getUuid(), type, userCode, timestamp);
            }

            // The remaining door lock callbacks are ignored, so the view only receives unlock
            // results and lock alarms.
            @Override
            public void onDate(NoticeBean bean, Long time, Long timestamp) {

            }

            @Override
            public void onEnergy(NoticeBean bean, int energy) {

            }

            @Override
            public void onLockActivationStatus(NoticeBean bean, int state) {

            }

            @Override
            public void onLockStatus(NoticeBean bean, int status, Long timestamp) {

            }

            @Override
            public void onOnlineStatus(NoticeBean bean, boolean onLine) {

            }

            @Override
            public void onVoltageStatus(NoticeBean bean, boolean status) {

            }
        };
        TalvaTorSdk.getDeviceInstance().registerDevListener(doorLockListener);
    }

    @Override
    public void unRegisterDevListener() {
        // Each listener is removed only if it was registered, then cleared so a later registration
        // creates a fresh one; a second call does nothing.
        if (sensorListener != null) {
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener(sensorListener);
            sensorListener = null;
        }
        if (doorLockListener != null) {
            TalvaTorSdk.getDeviceInstance().unRegisterDevListener(doorLockListener);
            doorLockListener = null;
        }
    }
}
