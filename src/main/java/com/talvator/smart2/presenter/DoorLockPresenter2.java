/*
 * Connects a door-lock screen to the SDK: it loads the lock's history and sends unlock requests
 * for the device bean supplied by DoorLockDeviceViewIF2. Unlock results reach the view as the
 * public string constants declared here rather than as SDK messages. History results pass through
 * unchanged after the wait dialog is dismissed. An OnDevListener instance is held in a private
 * field.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.device.bean.DeviceHistory2;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.device.callback.OnDeviceHistoryCallback2;
import com.talvator.smart2.presenter.presenter_interface.DoorLockPresenterIF2;
import com.talvator.smart2.view.view_interface.DoorLockDeviceViewIF2;
import com.kdlc.lczx.R;

import java.util.List;

public class DoorLockPresenter2 implements DoorLockPresenterIF2 {
    private DoorLockDeviceViewIF2 doorLockDeviceViewIF;
    private static final String TAG = "DoorLockPresenter2";
    /**
     * Keys handed to the view's onSuccess and onFailure; for example, a failed unlock arrives as
     * onFailure(errorCode, OPEN_FAILED).
     */
    public static final String OPEN_SUCCESS = "com.talvator.open_success";
    public static final String OPEN_FAILED = "com.talvator.open_failed";
    public static final String FAILED_TO_GET_ARMING_STATUS_FAILURE = "com.talvator.failed_to_get_arming_status_failure";

    public DoorLockPresenter2(DoorLockDeviceViewIF2 doorLockDeviceViewIF) {
        this.doorLockDeviceViewIF = doorLockDeviceViewIF;
    }


    @Override
    public void getHistoryData() {

        doorLockDeviceViewIF.showAwaitDialog(R.string.requesting);

        TalvaTorSdk.getDeviceInstance2().getDeviceHistory(2, new HistoryParams()
                .setChildGatewayId(doorLockDeviceViewIF.getDeviceBean().getChildGatewayId())
                .setDeviceUid(doorLockDeviceViewIF.getDeviceBean().getDeviceUid())
                .setLimit(60)
                .setType(HistoryParams.ALL), new OnDeviceHistoryCallback2() {

            @Override
            public void onSuccess(List<DeviceHistory2> deviceHistories) {
                LogUtils.e(TAG, "onSuccess: 获取历史数据成功");
                doorLockDeviceViewIF.dismissImmediatelyAwaitDialog();
                doorLockDeviceViewIF.getHistorySuccess(deviceHistories);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "onError: " + errorCode + "=========" + errorMessage);
                doorLockDeviceViewIF.dismissImmediatelyAwaitDialog();
                doorLockDeviceViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void unLock(String password) {
        TalvaTorSdk.getDeviceInstance2().unLock(doorLockDeviceViewIF.getDeviceBean(), password, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                doorLockDeviceViewIF.onSuccess(OPEN_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                doorLockDeviceViewIF.onFailure(errorCode, OPEN_FAILED);
                LogUtils.e(TAG, "onError: openDoorLock" + errorCode + "=======" + errorMessage);

            }
        });
    }

    private OnDevListener onDevListener = new OnDevListener() {
        @Override
        public void onOnlineStatus(NoticeBean notice, boolean online) {

        }

        @Override
        public void onEnergy(NoticeBean notice, int energy) {

        }

        @Override
        public void onTrigger(NoticeBean notice) {

        }

        @Override
        public void onAlarmStatusChanged(NoticeBean notice, DeviceAlarmStatus alarmStatus) {

        }

        @Override
        public void onDevInfoUpdateName(String mac, String deviceName) {

        }

        @Override
        public void onDevRssi(NoticeBean notice) {

        }

        @Override
        public void onVoltageStatus(NoticeBean notice, boolean isVoltageHigh) {

        }


        @Override
        public void onGatewayStatus(GatewayResponse.GatewayBean bean) {

        }

        @Override
        public void onAdd(NoticeBean notice) {

        }

        @Override
        public void onRemoved(NoticeBean notice) {

        }

        @Override
        public void onTemp(NoticeBean notice) {

        }

        @Override
        public void onHumidity(NoticeBean notice) {

        }
    };
}
