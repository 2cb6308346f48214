/*
 * Sends air-conditioner commands to an infrared repeater through the device SDK and turns repeater
 * events into view updates. sendControlCommand, openAirControl and closeAirControl differ only in
 * which parameter the view supplies. Each hands the first response string or the error back to the
 * view. The presenter itself is the repeater listener: airConditioningControlMonitor registers
 * this instance with the SDK and logoutAirConditioningControlMonitor unregisters the same
 * instance.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.IRepeaterCodeBlockBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.presenter.presenter_interface.AirControlPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.AirControlViewIF;

import java.util.List;

/**
 * 空调控制
 */ public class AirControlPresenter implements AirControlPresenterIF, OnIRepeaterListener {

    /**
     * The tag is 23 characters long, the length limit older Android releases place on log tags.
     */
    private static final String TAG = "AirConditioningPresente";
    private AirControlViewIF airControlViewIF;


    public AirControlPresenter(AirControlViewIF airControlViewIF) {
        this.airControlViewIF = airControlViewIF;
    }

    @Override
    public void sendControlCommand() {
        // Success passes only response[0] to the view, and failures are also logged.
        TalvaTorSdk.getDeviceInstance().sendIRepeaterKey(airControlViewIF.controlParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                airControlViewIF.onSuccess(response[0]);
            }

            @Override
            public void onError(String code, String response) {
                airControlViewIF.onFailure(code, response);
                LogUtils.e(TAG, "onError: " + code + "=================" + response);
            }
        });
    }

    @Override
    public void airConditioningControlMonitor() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void logoutAirConditioningControlMonitor() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void closeAirControl() {
        TalvaTorSdk.getDeviceInstance().sendIRepeaterKey(airControlViewIF.closeControlParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                airControlViewIF.onSuccess(response[0]);
            }

            @Override
            public void onError(String code, String response) {
                airControlViewIF.onFailure(code, response);
                LogUtils.e(TAG, "onError: " + code + "=================" + response);
            }
        });
    }

    @Override
    public void openAirControl() {
        TalvaTorSdk.getDeviceInstance().sendIRepeaterKey(airControlViewIF.openControlParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                airControlViewIF.onSuccess(response[0]);
            }

            @Override
            public void onError(String code, String response) {
                airControlViewIF.onFailure(code, response);
                LogUtils.e(TAG, "onError: " + code + "=================" + response);
            }
        });
    }

    @Override
    public void checkCodeGroup() {
        // Requests the code groups matching the view's device uuid and firmware version.
        TalvaTorSdk.getDeviceInstance().getIRepeaterCodeGroups(airControlViewIF.uuid(),
                airControlViewIF.firmwareVersion(), new OnIRepeaterCodeBlockCallback() {
                    @Override
                    public void onSuccess(List<IRepeaterCodeBlockBean> codeGroups) {
                        // A null list is reported as failure code -1 with an empty message. An
                        // empty list is still passed on as groups.
                        if (codeGroups != null){
                            airControlViewIF.getCodeGroup(codeGroups);
                        }else{
                            airControlViewIF.onFailure("-1","");
                        }

                    }

                    @Override
                    public void onError(String code, String response) {
                        airControlViewIF.onFailure(code,response);
                    }
                });
    }

    @Override
    public void onControlKey(String uuid, int infraredDeviceType, int key) {
        Log.e(TAG, "onControlKey: " + uuid + "...." + infraredDeviceType + "..." + key);
        airControlViewIF.onControlKeyRecord(uuid,infraredDeviceType,key);
    }

    @Override
    public void onStudyReport(String uuid, int keyCode, int deviceType, int studyResult) {

    }

    @Override
    public void onIRepeaterVer(String uuid, String softwareVer) {

    }

    @Override
    public void onMatchingResult(String uuid, int repeaterType, int result) {

    }

    @Override
    public void onCodeBlock(String uuid, String fullCodeBlock) {
        // Events for other repeaters are ignored.
        if (uuid.equals(airControlViewIF.uuid())){
            Log.e(TAG, "onCodeBlock: "+fullCodeBlock );
            // Characters 12 and 13 are only logged. The block must have at least 14 characters, or
            // substring throws.
            Log.e(TAG, "onCodeBlock: 空调是否添加判断位"+fullCodeBlock.substring(12,14));
            // The second pair of hex digits is placed before the first to form the key number. For
            // example, a block starting 3A01 gives 013A, which parses in base 16 to 314 and is
            // what the view receives as the current status.
            String head = fullCodeBlock.substring(0,2);//码组头
            String end =  fullCodeBlock.substring(2,4);//码组尾
            end+=head;
            Log.e(TAG, "onCodeBlock: 截取后 功能键编号"+end);
            airControlViewIF.getCurrentAirStatus(Integer.parseInt(end,16));
        }
    }

    @Override
    public void onUpdateCode(String uuid, String codeBlock) {

    }

    @Override
    public void onSaveCodeLibraryReport(String uuid, int result) {

    }
}
