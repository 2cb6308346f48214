/*
 * Connects a drying-rack screen to the device SDK. Command methods read the target uuid, switch
 * values and function type from the view and send them through TalvaTorSdk; their results are only
 * logged. The presenter also registers itself as a device listener, and each pushed notice reaches
 * the view only when its uuid equals the view's uuid, so notices for other devices are dropped.
 * The screen state comes from getAllStatus, getDeviceSwitchStatus and these notices.
 * registerDevListener has to be called before notices can arrive, and unRegisterDevListener should
 * follow when the view goes away, because the presenter keeps the view reference.
 */
package com.talvator.smart.presenter;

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

/**
 * Description:消毒晾晒机presenter
 */
public class DryingRackPresenter implements DryingRackPresenterIF, OnDryingRackListener {

    private final static String TAG = "DryingRackPresenter";
    /**
     * Sole state of the presenter; every method reads the uuid or command values from it, so it
     * has to be non-null and able to answer uuid() whenever a notice arrives.
     */
    private DryingRackViewIF dryingRackViewIF;

    public DryingRackPresenter(DryingRackViewIF dryingRackViewIF) {
        this.dryingRackViewIF = dryingRackViewIF;
    }

    /**
     * 设置晾衣架的开关状态
     */
    @Override
    public void setDeviceSwitchStatus() {
        // The command object comes from the view's setDeviceSwitchStatus(), and the success branch
        // calls it again only to log its value.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(dryingRackViewIF.setDeviceSwitchStatus(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... results) {
                //控制成功
                Log.e(TAG, "setDeviceSwitchStatus   onSuccess: " + dryingRackViewIF.setDeviceSwitchStatus().getValue());
            }

            // Failure is only logged, and the view gets no error call, so the screen keeps
            // whatever state it last showed.
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "setDeviceSwitchStatus  onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    /**
     * 获取晾衣架 照明，烘干，晾干，消毒 状态及剩余时间
     */
    @Override
    public void getAllStatus() {
        // Queries the full state for the view's uuid; a successful reply is unpacked into one view
        // call followed by a work-status report.
        TalvaTorSdk.getDeviceInstance().getAllDryingRackStatus(dryingRackViewIF.uuid(), new OnDryingRackAllStatusCallback() {
            @Override
            public void onSuccess(DryingRackResponse.DevStateBean fullLoad) {
                // The view method relies on this positional order: six state values (motor
                // operation, illumination, disinfection, drying, motor-working flag, air drying),
                // then three remaining times (disinfection, drying, air drying). The same
                // motor-working flag is then passed on as the work status.
                dryingRackViewIF.getRunningTimeRemaining(fullLoad.getState().getMotorOperation(),//电机状态。将本参数向 {获取终端状态} 返回。
                        fullLoad.getState().getIllumination(),//照明状态--0关,1开（通电则灯就开）
                        fullLoad.getState().getDisinfection(),//消毒状态--(0关，1精准紫外，2大范围紫外，3O3臭氧)
                        fullLoad.getState().getDrying(),//  烘干状态
                        fullLoad.getState().getMotorWorking(),//电机禁止标记--1禁止 0允许
                        fullLoad.getState().getAirDrying(),// 晾衣定时（0关，1小时，2小时30分，4小时，8小时 ）
                        fullLoad.getTime().getDisinfection(),// 消毒剩余时间
                        fullLoad.getTime().getDrying(),//烘干剩余时间
                        fullLoad.getTime().getAirDrying()// 晾干剩余时间

                );
                //上报设备的工作状态
                dryingRackViewIF.workStatusNotification(fullLoad.getState().getMotorWorking());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getAllStatus  onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    /**
     * 获取设备综合开关状态
     */
    @Override
    public void getDeviceSwitchStatus() {
        // Sends the view's device info list, but only the first entry of the reply is used.
        TalvaTorSdk.getDeviceInstance().getDeviceSwitchStatus(dryingRackViewIF.getDeviceInfoList(), new OnDeviceStatusCallback() {
            @Override
            public void onSuccess(List<DeviceStatusBean> deviceStatusBeanList) {
                // A null or empty reply leaves the view untouched; with several entries only index
                // 0 reaches getDeviceRunStatus.
                if (deviceStatusBeanList != null && !deviceStatusBeanList.isEmpty()) {
                    dryingRackViewIF.getDeviceRunStatus(deviceStatusBeanList.get(0).getValue());
                }
            }
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getDeviceSwitchStatus  onError: " + errorCode + "..." + errorMessage);
            }
        });
    }


    /**
     * 按类型（1消毒，2烘干，3晾干，4照明）设置晾衣架的功能开关
     */
    @Override
    public void setElectricClothesAirerStatus(int type) {

        // Stays 0 when type is outside 1 to 4, so an unknown type still sends a command with
        // switch status 0.
        int switchStatus = 0;
        // Picks the view getter by type, e.g. type 2 reads dryingSwitch() and type 4 reads
        // illuminationSwitch().
        switch (type){
            case 1:
                switchStatus = dryingRackViewIF.disinfectionSwitch();
                break;
            case 2:
                switchStatus = dryingRackViewIF.dryingSwitch();
                break;
            case 3:
                switchStatus = dryingRackViewIF.airDriedSwitch();
                break;
            case 4:
                switchStatus = dryingRackViewIF.illuminationSwitch();
                break;
        }

        // The function sent to the SDK comes from dryType(), not from the type argument; type only
        // chooses which switch value is read, so the view must keep the two consistent.
        TalvaTorSdk.getDeviceInstance().setElectricClothesAirerStatus(dryingRackViewIF.uuid(),
                dryingRackViewIF.dryType(), switchStatus, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... results) {
                        /**
                         * 发送控制指令成功
                         *
                         * */
                        Log.e(TAG, "setElectricClothesAirerStatus   onSuccess: ");
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.e(TAG, "setElectricClothesAirerStatus  onError: " + errorCode + "..." + errorMessage);

                    }
                });
    }

    @Override
    public void registerDevListener() {
        //注册监听当前设备
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        // Pairs with registerDevListener and passes the same instance, so the SDK can match the
        // registration it removes.
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    /**
     * 晾衣架工作状态变化 （开 | 关）
     *
     * @param noticeBean
     * @param onOffStatus
     */
    @Override
    public void workStatusNotification(NoticeBean noticeBean, int onOffStatus) {
        // The log runs before the uuid check, so notices for other devices show up in the log too.
        Log.e(TAG, "workStatusNotification: " + onOffStatus);
        // Every notice handler below uses this filter; uuid() is the receiver of equals, so the
        // view's uuid must be non-null, while a null notice uuid simply fails the match.
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.workStatusNotification(onOffStatus);
        }

    }

    /**
     * 照明状态（开 | 关）
     * @param noticeBean
     * @param value
     */
    @Override
    public void lightingStatusNotification(NoticeBean noticeBean, int value) {
        Log.e(TAG, "lightingStatusNotification: " + value);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.lightingStatusNotification(value);
        }
    }

    /**
     * 烘干状态
     * @param noticeBean
     * @param value
     */
    @Override
    public void dryingStatusNotification(NoticeBean noticeBean, int value) {
        Log.e(TAG, "dryingStatusNotification: " + value);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.dryingStatusNotification(value);
        }
    }

    /**
     * 晾干状态
     * @param noticeBean
     * @param value
     */
    @Override
    public void airDriedStatusNotification(NoticeBean noticeBean, int value) {
        Log.e(TAG, "airDriedStatusNotification: " + value);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.airDriedStatusNotification(value);
        }
    }

    /**
     * 消毒状态
     * @param noticeBean
     * @param value
     */
    @Override
    public void disinfectionStatusNotification(NoticeBean noticeBean, int value) {
        Log.e(TAG, "disinfectionStatusNotification: " + value);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.disinfectionStatusNotification(value);
        }
    }

    /**
     * 上报烘干剩余时间
     *
     * @param noticeBean
     * @param time 剩余时间
     */
    @Override
    public void dryingStateRemainingTime(NoticeBean noticeBean, int time) {
        Log.e(TAG, "dryingStateRemainingTime: " + time);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.dryingStateRemainingTime(time);
        }
    }

    /**
     * 上报晾干剩余时间
     *
     * @param noticeBean
     * @param time 剩余时间
     */
    @Override
    public void airDriedStateRemainingTime(NoticeBean noticeBean, int time) {
        Log.e(TAG, "airDriedStateRemainingTime: " + time);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.airDriedStateRemainingTime(time);
        }
    }

    /**
     * Same uuid filter as the other remaining-time notices, here for disinfection.
     */
    @Override
    public void disinfectionStateRemainingTime(NoticeBean noticeBean, int time) {
        Log.e(TAG, "disinfectionStateRemainingTime: " + time);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.disinfectionStateRemainingTime(time);
        }
    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int OnLineStatus) {
        // Logs the notice uuid before filtering, which helps tell which device sent a status
        // change.
        Log.e(TAG, "onOnlineStatus: " + noticeBean.getUuid() + "..." + OnLineStatus);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
            dryingRackViewIF.online(OnLineStatus);
        }
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int switchStatus) {
        Log.e(TAG, "onSwitchStatusChanged: " + noticeBean.getUuid() + "..." + switchStatus);
        if (dryingRackViewIF.uuid().equals(noticeBean.getUuid())) {
        }
    }

    /**
     * 上报设备名称
     *
     * @param uuid 设备唯一标识
     * @param name 新名字
     */
    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        Log.e(TAG, "onDevInfoUpdateName: " + uuid + "..." + name);
        // Name updates carry a bare uuid instead of a NoticeBean, but they are compared the same
        // way.
        if (dryingRackViewIF.uuid().equals(uuid)) {
            dryingRackViewIF.updateName(name);
        }
    }
}
