/*
 * Connects a thermostat screen to the device SDK singleton. Command methods read the uuid and
 * target values from the view and send them through the SDK. Most results are only logged; switch
 * errors reach the view's onFailure, and successful speed and mode changes echo the sent value
 * back to the view. Once registerDevListener adds this object, pushed reports arrive as lists of
 * notices. The status and temperature handlers look only at the first notice and act only when its
 * cid and aid match fixed values and its uuid equals the view's. The online, switch and rename
 * handlers filter by uuid alone.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.device.listener.OnCentralAirConditionerListener;
import com.talvator.smart.presenter.presenter_interface.ThermostatPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.ThermostatViewIF;

import java.util.List;

public class ThermostatPresenter implements ThermostatPresenterIF, OnCentralAirConditionerListener {
    /**
     * Holds the only state; every command reads its uuid and values from this view at call time.
     */
    private ThermostatViewIF thermostatViewIF;
    private static final String TAG = "ThermostatPresenter";



    public ThermostatPresenter(ThermostatViewIF thermostatViewIF) {
        this.thermostatViewIF = thermostatViewIF;
    }

    @Override
    public void registerDevListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void openThermostat() {
        // The whole switch request comes from openDevice(), and this presenter adds no uuid.
        // Success only logs, so the view's on/off display changes only through
        // onSwitchStatusChanged reports.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(thermostatViewIF.openDevice(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                //开关打开成功
                Log.e(TAG, "openThermostat onSuccess: ");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                //开关打开失败
                thermostatViewIF.onFailure(errorCode, errorMessage);
                LogUtils.e(TAG, "openThermostat onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    @Override
    public void closeThermostat() {
        // Works like openThermostat, but the request comes from closeDevice().
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(thermostatViewIF.closeDevice(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                //开关关闭成功
                Log.e(TAG, "closeThermostat onSuccess: ");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                //开关关闭失败
                thermostatViewIF.onFailure(errorCode, errorMessage);
                LogUtils.e(TAG, "closeThermostat onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    @Override
    public void setLockedState() {
        // Both outcomes are only logged, so the view is not told when a lock change fails.
        TalvaTorSdk.getDeviceInstance().setLockedState(thermostatViewIF.uuid(), thermostatViewIF.lockedState(), new OnDeviceResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "setLockedState onError: " + errorCode + "..." + errorMessage);
            }

            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "setLockedState onSuccess: ");
            }
        });
    }

    @Override
    public void getAllTheStatusOfTheThermostat() {
        TalvaTorSdk.getDeviceInstance().getAllTheStatusOfTheThermostat(thermostatViewIF.uuid(), new OnThermostaAllStatusCallback() {
            @Override
            public void onSuccess(String uuid, Integer mode, Integer tempTarget, Integer tempNow, Integer speed, Integer on, Integer timeSetting, Integer hour, Integer minute) {
                // The callback repeats the device uuid. Results for a different device are
                // dropped, and the uuid itself is not passed to the view.
                if (uuid.equals(thermostatViewIF.uuid())) {
                    thermostatViewIF.getAllStatusSuccess(mode, tempTarget, tempNow, speed, on, timeSetting, hour, minute);
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getAllTheStatusOfTheThermostat onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    @Override
    public void setThermostatTemperature() {
        // The view's value is narrowed with an int cast, so a fractional value such as 22.7 would
        // be sent as 22. Any scaling the device needs must already be in that value.
        TalvaTorSdk.getDeviceInstance().setThermostatTemperature(thermostatViewIF.uuid(), (int) thermostatViewIF.temperatureValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "setThermostatTemperature onSuccess: ");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "setThermostatTemperature onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    @Override
    public void setThermostatWindSpeed() {
        TalvaTorSdk.getDeviceInstance().setThermostatWindSpeed(thermostatViewIF.uuid(), thermostatViewIF.windSpeedValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "setThermostatWindSpeed onSuccess: ");
                // Rather than using a value captured earlier, this reads windSpeedValue() again on
                // success, so the view must still return the speed that was sent.
                thermostatViewIF.temperatureSpeedValue(thermostatViewIF.windSpeedValue());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "setThermostatWindSpeed onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    @Override
    public void setThermostatMode() {
        TalvaTorSdk.getDeviceInstance().setThermostatMode(thermostatViewIF.uuid(), thermostatViewIF.modeValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "setThermostatMode onSuccess: ");
                // As with wind speed, the mode echoed to the view is read again from modeValue()
                // when the call succeeds.
                thermostatViewIF.temperatureModeValue(thermostatViewIF.modeValue());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "setThermostatMode onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    @Override
    public void setThermostatTime() {
        // The time value is passed straight from the view, and the result is only logged.
        TalvaTorSdk.getDeviceInstance().setThermostatTime(thermostatViewIF.uuid(), thermostatViewIF.timeValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "setThermostatTime onSuccess: ");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "setThermostatTime onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    //温控器上报数据
    @Override
    public void onStatus(List<NoticeBean> noticeBean) {
        Log.e(TAG, "onStatus: status..." + noticeBean.size());
        // Only notice 0 is examined, and only aid 0 with cid 6 from this view's device is handled.
        // Its value is parsed as hex: "1" or "01" gives 1 and "0" gives 0. Any other number leaves
        // the view unchanged, and text that is not hex throws NumberFormatException out of the
        // handler.
        if (noticeBean.get(0).getAid() == 0 && noticeBean.get(0).getCid() == 6 && thermostatViewIF.uuid().equals(noticeBean.get(0).getUuid())) {
            if (Integer.parseInt(noticeBean.get(0).getValue(), 16) == 1) {
                thermostatViewIF.temperatureStatusValue(1);
            } else if (Integer.parseInt(noticeBean.get(0).getValue(), 16) == 0) {
                thermostatViewIF.temperatureStatusValue(0);
            }
        }
    }


    @Override
    public void onTemp(List<NoticeBean> noticeBean) {
        // Handles cid 513 with aid 17 for this view's device, using only the first four hex
        // characters of the value. Dividing by 100.0 gives the view a double; for example, "F406"
        // becomes "06F4", which is 1780, or 17.8.
        if (noticeBean.get(0).getCid() == 513 && noticeBean.get(0).getAid() == 17 && thermostatViewIF.uuid().equals(noticeBean.get(0).getUuid())) {
            // value is little-endian hex: swap the two bytes before parsing
            String data0 = noticeBean.get(0).getValue().substring(0, 2);
            String data1 = noticeBean.get(0).getValue().substring(2, 4);
            Integer value = Integer.valueOf(data1 + data0, 16);
            thermostatViewIF.temperatureTempValue(value / 100.0);

        }
    }

    @Override
    public void onMode(List<NoticeBean> noticeBean) {
        // Mode and speed reports are only logged, both under the onSpeed tag. This presenter
        // updates the view's mode and speed only after a successful set call or through
        // getAllStatusSuccess.
        Log.e(TAG, "onSpeed: 模式上报");
    }

    @Override
    public void onSpeed(List<NoticeBean> noticeBean) {
        Log.e(TAG, "onSpeed: 风速上报");
    }

    /**
     * Antifreeze, index and device-size reports are received but ignored.
     */
    @Override
    public void onAntifreezeStatus(NoticeBean noticeBean) {

    }

    @Override
    public void onLocalTemperature(List<NoticeBean> noticeBean) {
        // Same encoding as onTemp, but aid 0 is the measured local temperature. Example: "3408"
        // becomes "0834", which is 2100, or 21.0. Only reports for this view's uuid
        // reach the view.
        if (noticeBean.get(0).getCid() == 513 && noticeBean.get(0).getAid() == 0 && thermostatViewIF.uuid().equals(noticeBean.get(0).getUuid())) {
            String data0 = noticeBean.get(0).getValue().substring(0, 2);
            String data1 = noticeBean.get(0).getValue().substring(2, 4);
            Integer value = Integer.valueOf(data1 + data0, 16);
            // The measured value goes to localTemp, kept apart from temperatureTempValue, which
            // onTemp fills.
            thermostatViewIF.localTemp(value / 100.0);
        }
    }

    @Override
    public void onIndex(NoticeBean noticeBean) {

    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int isOnLine) {

        // The online flag is an int here and is passed unchanged for the matching device.
        if (thermostatViewIF.uuid().equals(noticeBean.getUuid())) {
            thermostatViewIF.deviceOnline(isOnLine);
        }
    }

    //开关状态上报
    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int status) {
        // The status is logged for every device before the uuid check; only this view's device
        // reaches deviceOnOff.
        Log.e(TAG, "onSwitchStatusChanged: status..." + status);
        if (thermostatViewIF.uuid().equals(noticeBean.getUuid())) {
            thermostatViewIF.deviceOnOff(status);
        }
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // The view's uuid is the receiver of equals, so a null uuid from the SDK is simply a
        // non-match.
        if (thermostatViewIF.uuid().equals(uuid)) {
            thermostatViewIF.updateName(name);
        }

    }

    @Override
    public void onDeviceSize(NoticeBean noticeBean) {

    }
}
