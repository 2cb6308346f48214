/*
 * Connects a device-control screen to the SDK device instance: each request method reads its
 * arguments from the view, passes them to the SDK with an anonymous callback, and reports the
 * outcome back to the same view. The class is also a switch listener. After registerDevListener
 * adds it, the SDK's online, switch and rename notices are forwarded only when their uuid matches
 * the view's uuid(). Calling unRegisterDevListener on the same instance stops those notices.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.bean.DeviceStatusBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.presenter.presenter_interface.BaseControlDevicePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.BaseControlDeviceViewIF;

import java.util.List;

/**
 * Holds only the view reference, so every request reads fresh values from the view at call time.
 */
public class BaseControlDevicePresenter implements BaseControlDevicePresenterIF, OnSwitchListener {
    private static final String TAG = "BaseControlDevicePresenter";

    /**
     * The view both supplies request data (device list, open and close payloads, uuid) and
     * receives every result; it is set once in the constructor.
     */
    private BaseControlDeviceViewIF baseControlDeviceViewIF;


    public BaseControlDevicePresenter(BaseControlDeviceViewIF baseControlDeviceViewIF) {
        this.baseControlDeviceViewIF = baseControlDeviceViewIF;
    }

    @Override
    public void getSwitchStatus() {
        // Queries switch status for the view's device list; the only view call made from the
        // success path is the null-list failure below.
        TalvaTorSdk.getDeviceInstance().getDeviceSwitchStatus(baseControlDeviceViewIF.getDeviceList(), new OnDeviceStatusCallback() {

            @Override
            public void onSuccess(List<DeviceStatusBean> resultBeans) {
                // A null result list is reported as failure code "-1" with an empty message and
                // then logged.
                if (resultBeans == null) {
                    //莫名其妙的异常
                    baseControlDeviceViewIF.onFailure("-1","");
                    LogUtils.e(TAG, "onError: getSwitchStatus 空异常");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The SDK's error code and message are passed to the view unchanged.
                baseControlDeviceViewIF.onFailure(errorCode,errorMsg);
                LogUtils.e(TAG, "onError: getSwitchStatus" + errorMsg);
            }
        });
    }

    @Override
    public void closeDeviceSwitch() {
        // The view builds the close payload; on success the view gets the fixed string "success",
        // the same value sent by the open and alarm requests.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(baseControlDeviceViewIF.closeDevice(), new OnDeviceResultCallback() {

            @Override
            public void onSuccess(String... args) {
                baseControlDeviceViewIF.setSwitchSuccess("success");
            }

            @Override
            public void onError( String errorCode, String errorMsg) {
                baseControlDeviceViewIF.onFailure(errorCode,errorMsg);
                LogUtils.e(TAG, "onError: " + errorMsg);
            }
        });
    }

    @Override
    public void openDeviceSwitch() {
        // Same flow as closeDeviceSwitch, using the view's open payload.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(baseControlDeviceViewIF.openDevice(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                baseControlDeviceViewIF.setSwitchSuccess("success");
            }

            @Override
            public void onError( String errorCode, String errorMsg) {
                baseControlDeviceViewIF.onFailure(errorCode,errorMsg);
                LogUtils.e(TAG, "onError: " + errorMsg);
            }
        });
    }

    @Override
    public void controlSoundAndLightAlarmSwitch(int alarmSwitch) {
        // Only alarmSwitch 1 selects mode 1 with duration 60; any other value, including 0, leaves
        // both at 0. Example: alarmSwitch 1 sends (uuid, 1, 60), alarmSwitch 2 sends (uuid, 0, 0).
        int mode = 0;
        int duration = 0;
        if (alarmSwitch == 1) {
            mode = 1;
            duration = 60;
        }
        TalvaTorSdk.getDeviceInstance().setAcoustoOpticAlarmValue(baseControlDeviceViewIF.uuid(), mode, duration, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                baseControlDeviceViewIF.setSwitchSuccess("success");
            }

            @Override
            public void onError( String errorCode, String errorMsg) {
                baseControlDeviceViewIF.onFailure(errorCode,errorMsg);
                LogUtils.e(TAG, "onError: " + errorMsg);
            }
        });
    }


    /**
     * 注册监听回调
     */
    @Override
    public void registerDevListener() {
        // Registering this object makes the SDK call the onOnlineStatus, onSwitchStatusChanged and
        // onDevInfoUpdateName methods below.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    /**
     * 反注册监听回调
     */
    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }


    /**
     * 在线和离线状态
     *
     * @param netStatus 在线状态
     */
    @Override
    public void onOnlineStatus(NoticeBean bean, int netStatus) {
        // Notices can arrive for any device, so the uuid comparison limits updates to the view's
        // device; bean and its uuid must be non-null.
        if(bean.getUuid().equals(baseControlDeviceViewIF.uuid())){
            baseControlDeviceViewIF.showDeviceOnline(netStatus);
        }
    }

    /**
     * @param status 开关状态
     */
    @Override
    public void onSwitchStatusChanged(NoticeBean bean, int status) {
        // The same uuid filter applies, and the status value is passed to the view as received.
        if(bean.getUuid().equals(baseControlDeviceViewIF.uuid())){
            baseControlDeviceViewIF.showDeviceStatus(status);
        }
    }


    /**
     * 更新名字
     */
    @Override
    public void onDevInfoUpdateName(String uuid, String nickName) {
        //更新设备名称
        if (uuid.equals(baseControlDeviceViewIF.uuid())) {
            // This notice carries a plain uuid instead of a NoticeBean; the nickname is applied
            // only when that uuid is non-null and equals the view's uuid.
            baseControlDeviceViewIF.updateName(nickName);
        }
    }




}
