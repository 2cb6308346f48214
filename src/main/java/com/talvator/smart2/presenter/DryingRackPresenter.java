/*
 * Connects a drying-rack screen to the device SDK. The view supplies the device uuid and the
 * user's choices. The presenter sends queries and commands through
 * TalvaTorSdk.getDeviceInstance(), then passes results back to the view or logs errors. After
 * registerDevListener, it also receives the SDK's drying-rack notices, and each notice is
 * forwarded only when its uuid equals the view's uuid, so events for other devices are dropped.
 * Pair registration with unRegisterDevListener so the SDK stops calling into this presenter.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceStatusBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.DryingRackResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.listener.OnDryingRackListener;
import com.talvator.smart.presenter.presenter_interface.DryingRackPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.DryingRackViewIF;

import java.util.List;

public class DryingRackPresenter implements DryingRackPresenterIF, OnDryingRackListener {
    private static final String TAG = "DryingRackPresenter";
    /**
     * The view provides every request parameter (uuid, switch values, device list) and receives
     * every result. It is queried afresh on each call, so a changed uuid applies to the next
     * request.
     */
    private DryingRackViewIF dryingRackViewIF;

    public DryingRackPresenter(DryingRackViewIF dryingRackViewIF) {
        this.dryingRackViewIF = dryingRackViewIF;
    }

    /**
     * 获取电器状态
     */
    @Override
    public void getAllStatus() {
        // Fetches the full state snapshot for the view's device. On success the view gets the
        // state flags and the three remaining times in one call, and then the motor-working flag
        // on its own.
        TalvaTorSdk.getDeviceInstance().getAllDryingRackStatus(dryingRackViewIF.uuid(), new OnDryingRackAllStatusCallback() {
            @Override
            public void onSuccess(DryingRackResponse.DevStateBean allStatus) {
                // Argument order matters: six state values (motor operation, illumination,
                // disinfection, drying, motor working, air drying), then three times
                // (disinfection, drying, air drying).
                dryingRackViewIF.getRunningTimeRemaining(allStatus.getState().getMotorOperation(), allStatus.getState().getIllumination(), allStatus.getState().getDisinfection(), allStatus.getState().getDrying(), allStatus.getState().getMotorWorking(), allStatus.getState().getAirDrying(), allStatus.getTime().getDisinfection(), allStatus.getTime().getDrying(), allStatus.getTime().getAirDrying());
                dryingRackViewIF.workStatusNotification(allStatus.getState().getMotorWorking());
            }

            @Override
            public void onError(String code, String error) {
                // Failures only reach the log, so the view keeps whatever it showed before.
                Log.e(TAG, "getAllStatus  onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void getDeviceSwitchStatus() {
        // Queries switch status for the view's device list and reports only the first entry's
        // value; a null or empty list leaves the view unchanged.
        TalvaTorSdk.getDeviceInstance().getDeviceSwitchStatus(dryingRackViewIF.getDeviceInfoList(), new OnDeviceStatusCallback() {
            @Override
            public void onSuccess(List<DeviceStatusBean> deviceStatusBeans) {
                if (deviceStatusBeans != null && !deviceStatusBeans.isEmpty()) {
                    dryingRackViewIF.getDeviceRunStatus(deviceStatusBeans.get(0).getValue());
                }
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "getDeviceSwitchStatus  onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void setDeviceSwitchStatus() {
        // The view builds the switch command. The success log calls the view's
        // setDeviceSwitchStatus() again, so the builder runs a second time when the reply arrives.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(dryingRackViewIF.setDeviceSwitchStatus(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "setDeviceSwitchStatus   onSuccess: " + dryingRackViewIF.setDeviceSwitchStatus().getValue());
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "setDeviceSwitchStatus  onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void setElectricClothesAirerStatus(int operation) {
        // Any operation outside 1 to 4 matches no case, so trigger stays 0 and the command below
        // is still sent with 0.
        int trigger = 0;
        switch (operation) {
            case 1://消毒开关
                trigger = dryingRackViewIF.disinfectionSwitch();
                break;
            case 2://烘干开关
                trigger = dryingRackViewIF.dryingSwitch();
                break;
            case 3://风干开关
                trigger = dryingRackViewIF.airDriedSwitch();
                break;
            case 4://照明开关
                trigger = dryingRackViewIF.illuminationSwitch();
                break;
        }

        // The command carries the view's uuid and dryType along with the chosen trigger. This
        // callback never updates the view; new state reaches it only through getAllStatus or the
        // listener methods below.
        TalvaTorSdk.getDeviceInstance().setElectricClothesAirerStatus(dryingRackViewIF.uuid(), dryingRackViewIF.dryType(),
                trigger, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        Log.e(TAG, "setElectricClothesAirerStatus   onSuccess: ");
                    }

                    @Override
                    public void onError(String code, String error) {
                        Log.e(TAG, "setElectricClothesAirerStatus  onError: " + code + "..." + error);
                    }
                });
    }

    @Override
    public void registerDevListener() {
        // Registers this presenter itself, so the notification methods below start receiving calls
        // from the SDK.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void workStatusNotification(NoticeBean noticeBean, int electric_run) {
        Log.e(TAG, "workStatusNotification: " + electric_run);
        // A notice can concern any device, so each handler compares uuids before touching the
        // view; equals is called on the view's uuid, which must therefore be non-null.
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.workStatusNotification(electric_run);
        }

    }

    @Override
    public void lightingStatusNotification(NoticeBean noticeBean, int light) {
        Log.e(TAG, "lightingStatusNotification: " + light);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.lightingStatusNotification(light);
        }
    }

    @Override
    public void dryingStatusNotification(NoticeBean noticeBean, int dryingStatus) {
        Log.e(TAG, "dryingStatusNotification: " + dryingStatus);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.dryingStatusNotification(dryingStatus);
        }
    }

    @Override
    public void airDriedStatusNotification(NoticeBean noticeBean, int airDriedStatus) {
        Log.e(TAG, "airDriedStatusNotification: " + airDriedStatus);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.airDriedStatusNotification(airDriedStatus);
        }
    }

    @Override
    public void disinfectionStatusNotification(NoticeBean noticeBean, int disinfectionStatus) {
        Log.e(TAG, "disinfectionStatusNotification: " + disinfectionStatus);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.disinfectionStatusNotification(disinfectionStatus);
        }
    }

    /**
     * @param dryingRemainingTime 烘干剩余运行时间
     */
    @Override
    public void dryingStateRemainingTime(NoticeBean noticeBean, int dryingRemainingTime) {
        // Remaining-time notices use the same uuid filter and pass the received int on unchanged.
        // The same applies to the air-drying and disinfection handlers that follow.
        Log.e(TAG, "dryingStateRemainingTime: " + dryingRemainingTime);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.dryingStateRemainingTime(dryingRemainingTime);
        }
    }

    /**
     * @param airDriedRemainingTime 风干剩余运行时间
     */
    @Override
    public void airDriedStateRemainingTime(NoticeBean noticeBean, int airDriedRemainingTime) {
        Log.e(TAG, "airDriedStateRemainingTime: " + airDriedRemainingTime);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.airDriedStateRemainingTime(airDriedRemainingTime);
        }
    }

    /**
     * @param disinfectionRemainingTime 消毒剩余运行时间
     */
    @Override
    public void disinfectionStateRemainingTime(NoticeBean noticeBean, int disinfectionRemainingTime) {
        Log.e(TAG, "disinfectionStateRemainingTime: " + disinfectionRemainingTime);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.disinfectionStateRemainingTime(disinfectionRemainingTime);
        }
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int onlineStatus) {
        // Logs the notice uuid along with the status, then forwards the online status only for the
        // matching device.
        Log.e(TAG, "onOnlineStatus: " + noticeBean.getUuid() + "..." + onlineStatus);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.online(onlineStatus);
        }
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int switchStatus) {
        Log.e(TAG, "onSwitchStatusChanged: " + noticeBean.getUuid() + "..." + switchStatus);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
        }
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        Log.e(TAG, "onDevInfoUpdateName: " + uuid + "..." + name);
        // Name updates arrive as a bare uuid rather than a NoticeBean, so that string is compared
        // directly.
        if (dryingRackViewIF.uuid().equals(uuid)) {
            dryingRackViewIF.updateName(name);
        }
    }
}
