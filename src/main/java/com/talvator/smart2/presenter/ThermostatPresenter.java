/*
 * Connects a thermostat screen to the device SDK. Each command method reads its parameters, such
 * as the device uuid or a target value, from the view at the moment of the call, and sends them
 * through the SDK's device instance with a result callback. Once registered as a device listener,
 * the presenter also receives pushed notices. It keeps only notices whose uuid matches the view's
 * uuid, decodes some of the values and passes them to the view. Call registerDevListener before
 * expecting pushed updates, and call unRegisterDevListener with the same presenter when the screen
 * goes away.
 */
package com.talvator.smart2.presenter;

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

    private static final String TAG = "ThermostatPresenter";
    /**
     * This is the only state. The view supplies every request parameter and receives every result,
     * and it is read again on each call and callback.
     */
    private ThermostatViewIF thermostatViewIF;

    public ThermostatPresenter(ThermostatViewIF thermostatViewIF) {
        this.thermostatViewIF = thermostatViewIF;
    }

    @Override
    public void registerDevListener() {
        // Registers this presenter itself, so pushed notices reach the listener methods further
        // down; unregistering must pass the same instance.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void openThermostat() {
        // The view builds the whole switch request. A failure goes to the view's onFailure, but
        // success is only logged; switch state reaches the view through onSwitchStatusChanged.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(thermostatViewIF.openDevice(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... data) {
                Log.e(TAG, "openThermostat onSuccess: ");
            }

            @Override
            public void onError(String code, String error) {
                thermostatViewIF.onFailure(code, error);
                LogUtils.e(TAG, "openThermostat onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void closeThermostat() {
        // Works like openThermostat with the view's close request, and uses the same error path to
        // onFailure.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(thermostatViewIF.closeDevice(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... data) {
                Log.e(TAG, "closeThermostat onSuccess: ");
            }

            @Override
            public void onError(String code, String error) {
                thermostatViewIF.onFailure(code, error);
                LogUtils.e(TAG, "closeThermostat onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void setLockedState() {
        // Unlike open and close, an error here is only logged and the view is not told.
        TalvaTorSdk.getDeviceInstance().setLockedState(thermostatViewIF.uuid(), thermostatViewIF.lockedState(), new OnDeviceResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "setLockedState onError: " + code + "..." + error);
            }

            @Override
            public void onSuccess(String... data) {
                Log.e(TAG, "setLockedState onSuccess: ");
            }
        });
    }

    @Override
    public void getAllTheStatusOfTheThermostat() {
        TalvaTorSdk.getDeviceInstance().getAllTheStatusOfTheThermostat(thermostatViewIF.uuid(), new OnThermostaAllStatusCallback() {
            @Override
            public void onSuccess(String uuid, Integer state, Integer mode, Integer windSpeed, Integer lockedState, Integer windowCheckedState, Integer temperatureCheckedState, Integer frostedCheckState, Integer temperature) {
                // A reply whose uuid differs from the view's current uuid is dropped, so nothing
                // reaches the view on a mismatch.
                if (uuid.equals(thermostatViewIF.uuid())) {
                    thermostatViewIF.getAllStatusSuccess(state, mode, windSpeed, lockedState, windowCheckedState, temperatureCheckedState, frostedCheckState, temperature);
                }
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "getAllTheStatusOfTheThermostat onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void setThermostatTemperature() {
        // The cast drops any fractional part before sending, so a view value of 22.7 is sent as
        // 22. Errors are only logged.
        TalvaTorSdk.getDeviceInstance().setThermostatTemperature(thermostatViewIF.uuid(), (int) thermostatViewIF.temperatureValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... data) {
                Log.e(TAG, "setThermostatTemperature onSuccess: ");
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "setThermostatTemperature onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void setThermostatWindSpeed() {
        TalvaTorSdk.getDeviceInstance().setThermostatWindSpeed(thermostatViewIF.uuid(), thermostatViewIF.windSpeedValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... data) {
                Log.e(TAG, "setThermostatWindSpeed onSuccess: ");
                // windSpeedValue() is read again when the reply arrives rather than captured at
                // request time, so the view is given whatever value it holds by then.
                thermostatViewIF.temperatureSpeedValue(thermostatViewIF.windSpeedValue());
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "setThermostatWindSpeed onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void setThermostatMode() {
        TalvaTorSdk.getDeviceInstance().setThermostatMode(thermostatViewIF.uuid(), thermostatViewIF.modeValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... data) {
                Log.e(TAG, "setThermostatMode onSuccess: ");
                // Echoes the mode the same way as wind speed: modeValue() is read again at reply
                // time and passed back to the view.
                thermostatViewIF.temperatureModeValue(thermostatViewIF.modeValue());
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "setThermostatMode onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void setThermostatTime() {
        // Neither outcome reaches the view; both are only logged.
        TalvaTorSdk.getDeviceInstance().setThermostatTime(thermostatViewIF.uuid(), thermostatViewIF.timeValue(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... data) {
                Log.e(TAG, "setThermostatTime onSuccess: ");
            }

            @Override
            public void onError(String code, String error) {
                Log.e(TAG, "setThermostatTime onError: " + code + "..." + error);
            }
        });
    }

    @Override
    public void onStatus(List<NoticeBean> bean) {
        Log.e(TAG, "onStatus: status..." + bean.size());
        // Only the first notice in the list is read; an empty list throws here, and a notice for
        // another uuid is ignored.
        if (thermostatViewIF.uuid().equals(bean.get(0).getUuid()) && bean.get(0).getAid() == 0) {
            // Besides the uuid match, the notice must carry aid 0 and cid 6 to be decoded.
            if (bean.get(0).getCid() == 6) {
                // Parsed as hexadecimal, so "01" gives 1 and "0A" gives 10. A value that is not
                // hex throws NumberFormatException.
                int temperatureStatus = Integer.parseInt(bean.get(0).getValue(), 16);
                // Only 1 and 0 are forwarded. Any other parsed value, such as 10, leaves the view
                // unchanged.
                if (temperatureStatus == 1) {
                    thermostatViewIF.temperatureStatusValue(1);
                } else if (temperatureStatus == 0) {
                    thermostatViewIF.temperatureStatusValue(0);
                }
            }
        }
    }

    @Override
    public void onTemp(List<NoticeBean> bean) {
        // Reads only the first notice, like onStatus. The uuid must match and the cid must be
        // 0x0201; then aid 0x11 selects the value to decode.
        if (thermostatViewIF.uuid().equals(bean.get(0).getUuid()) && bean.get(0).getCid() == 0x0201) {
            if (bean.get(0).getAid() == 0x11) {
                // value is little-endian hex, swap the two bytes
                String subStr1 = bean.get(0).getValue().substring(0, 2);
                // getValue() needs at least four characters, or substring throws
                // StringIndexOutOfBoundsException. Any characters after the fourth are ignored.
                String subStr2 = bean.get(0).getValue().substring(2, 4);
                // For example, "C409" becomes "09" + "C4" = "09C4", which is 2500. With four hex
                // digits the result always lies between 0 and 65535.
                Integer temperature = Integer.valueOf((subStr2 + subStr1), 16);
                // Dividing by 100.0 turns 2500 into 25.0, and 65535 at most into 655.35.
                thermostatViewIF.temperatureTempValue(temperature / 100.0);
            }
        }
    }

    @Override
    public void onMode(List<NoticeBean> bean) {
        Log.e(TAG, "onSpeed: 模式上报");
    }

    @Override
    public void onSpeed(List<NoticeBean> bean) {
        Log.e(TAG, "onSpeed: 风速上报");
    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int status) {
        Log.e(TAG, "onSwitchStatusChanged: status..." + status);
        // Notices for another uuid are ignored; the status int is passed to the view without
        // decoding.
        if (thermostatViewIF.uuid().equals(noticeBean.getUuid()))
            thermostatViewIF.deviceOnOff(status);
    }

    /**
     * Index, device-size, local-temperature and antifreeze notices are accepted but ignored by
     * this presenter.
     */
    @Override
    public void onIndex(NoticeBean noticeBean) {

    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int status) {
        // Online status is forwarded unchanged, and only for the view's device.
        if (thermostatViewIF.uuid().equals(noticeBean.getUuid()))
            thermostatViewIF.deviceOnline(status);
    }

    @Override
    public void onDeviceSize(NoticeBean noticeBean) {

    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        // Name updates are matched on the uuid argument itself rather than on a NoticeBean.
        if (thermostatViewIF.uuid().equals(uuid)) {
            thermostatViewIF.updateName(name);
        }
    }

    @Override
    public void onLocalTemperature(List<NoticeBean> bean) {

    }

    @Override
    public void onAntifreezeStatus(NoticeBean noticeBean) {

    }
}
