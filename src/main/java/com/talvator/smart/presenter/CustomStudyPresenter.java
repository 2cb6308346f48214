/*
 * Connects a custom infrared-learning screen to the SDK. Each action reads its inputs from the
 * view interface, such as uuid, device type, firmware version, key lists or control parameters. It
 * then calls the device instance for repeater hardware work or the user instance for repeater info
 * stored on the server, and reports back through the view's onSuccess or onFailure. Most failures
 * carry DEVICE_CODE or USER_CODE as a second argument, so the view can tell which side failed;
 * three methods pass other values there. As an OnIRepeaterListener it receives study reports
 * between registerDevListener and unRegisterDevListener, and it forwards only those for the view's
 * own uuid.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.presenter_interface.CustomStudyPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.CustomStudyViewIF;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomStudyPresenter implements CustomStudyPresenterIF, OnIRepeaterListener {
    private static final String TAG = "CustomStudyPresenter";
    private CustomStudyViewIF customStudyViewIF;

    /**
     * The success tags below are passed to the view's onSuccess, and the view compares against
     * these exact strings to learn which operation finished.
     */
    public static final String FIXSTUDYKEY_SUCCESS = "com.talvator.fixStudyKey_success";                     //红外修复学习时成功标识
    public static final String DELETE_A_SINGLE_LEARNING_BUTTON_SUCCESSFULLY = "com.talvator.Delete_a_single_learning_button_successfully";                     //删除单个学习按钮成功标识
    /**
     * The error tags below are passed as the second argument of onFailure, marking whether the
     * error code came from the infrared device or from the server.
     */
    public static final String DEVICE_CODE = "com.talvator.device_code";      //操作红外设备错误码
    public static final String USER_CODE = "com.talvator.user_code";          //操作服务器错误码

    public CustomStudyPresenter(CustomStudyViewIF customStudyViewIF) {
        this.customStudyViewIF = customStudyViewIF;
    }

    /**
     * Must be paired with unRegisterDevListener, which removes this same instance; onStudyReport
     * can arrive at any time in between.
     */
    @Override
    public void registerDevListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void onStudyReport(String uuid, int deviceType, int keyNumber, int studyResult) {
        Log.e(TAG, "onStudyReport: deviceType..." + deviceType + "...keyNumber..." + keyNumber + "...studyResult..." + studyResult);
        // Reports for other repeaters that reach this listener are ignored, so only the uuid the
        // view currently shows gets through.
        if (uuid.equals(customStudyViewIF.uuid())) {
            customStudyViewIF.onStudyReport(deviceType,keyNumber,studyResult);
        }
    }

    @Override
    public void addStudyKey() {
        // On success only a log line is written, so the view hears nothing from this callback;
        // only errors reach it, tagged DEVICE_CODE.
        TalvaTorSdk.getDeviceInstance().addInfraredStudyKey(customStudyViewIF.uuid(), customStudyViewIF.infraredDeviceType(), customStudyViewIF.firmwareVersion(), customStudyViewIF.functionKey(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... s) {
                Log.e(TAG, "addStudyKey onSuccess: " );
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, DEVICE_CODE);
                Log.e(TAG, "addStudyKey onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void deleteStudyKey(int position, String uuid, String key) {
        // Unlike addStudyKey, the device type argument here is a fixed value rather than one read
        // from the view; position and key are passed through to the SDK.
        TalvaTorSdk.getDeviceInstance().deleteInfraredStudyKey(uuid, 5, key, position, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... s) {
                Log.e(TAG, "deleteStudyKey onSuccess: ");
                customStudyViewIF.onSuccess(DELETE_A_SINGLE_LEARNING_BUTTON_SUCCESSFULLY);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, DEVICE_CODE);
                Log.e(TAG, "deleteStudyKey onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void getAllStudyKey() {
        // A null list on success is reported as failure with code "-1" and USER_CODE, so
        // getInfrareListSuccess only ever receives a non-null list.
        TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo(customStudyViewIF.uuid(), new OnInfraredRepeaterCallback() {
            @Override
            public void onSuccess(List<InfraredRepeaterInfoBean> list) {
                if(list != null){
                    customStudyViewIF.getInfrareListSuccess(list);
                }else{
                    customStudyViewIF.onFailure("-1", USER_CODE);
                    Log.e(TAG, "getAllStudyKey  onError: " );
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, USER_CODE);
                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void saveStudyKey() {
        // Writes the view's full list to the server. On success the activity is finished first,
        // and then a MessageFinishEvent is posted on the default EventBus for other subscribers.
        TalvaTorSdk.getUserInstance().setInfraredRepeaterInfo(customStudyViewIF.uuid(), customStudyViewIF.list(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                Log.e(TAG, "saveStudyKey  onSuccess: ");
                customStudyViewIF.finishActivity();
                EventBus.getDefault().post(new MessageFinishEvent("com.talvator.infrared_save_success"));

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, USER_CODE);
                Log.e(TAG, "saveStudyKey  onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void fixStudyKey() {
        // Uses the same server call as saveStudyKey but sends the repaired list and leaves the
        // screen open, reporting FIXSTUDYKEY_SUCCESS instead.
        TalvaTorSdk.getUserInstance().setInfraredRepeaterInfo(customStudyViewIF.uuid(), customStudyViewIF.fixRepeaterInfoList(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                Log.e(TAG, "saveStudyKey  onSuccess: ");
                customStudyViewIF.onSuccess(FIXSTUDYKEY_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, USER_CODE);
                Log.e(TAG, "saveStudyKey  onError: " + errorCode + "..." + errorMsg);
            }
        });
    }

    @Override
    public void sendControlCommand() {
        // The first value the SDK passes on success becomes the view's success tag, so the view
        // gets the device's reply rather than a constant; errors pass errorMsg as the tag instead
        // of DEVICE_CODE.
        TalvaTorSdk.getDeviceInstance().sendIRepeaterKey(customStudyViewIF.controlParam(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... s) {
                LogUtils.e(TAG, "onSuccess: "+s[0] );
                customStudyViewIF.onSuccess(s[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "onError: ..."+errorCode+"..."+errorMsg );
            }
        });
    }
    @Override
    public void saveInfraredDevice() {
        // Stores the view's prarmList as the repeater info on the server; failures report the raw
        // errorMsg as the second argument.
        TalvaTorSdk.getUserInstance().setInfraredRepeaterInfo(customStudyViewIF.uuid(), customStudyViewIF.prarmList(), new OnResultCallback() {
            @Override
            public void onSuccess(String... s) {
                // Success is reported as "com.talvator.delete_infrared_device", so the view treats
                // this save as a device deletion.
                customStudyViewIF.onSuccess("com.talvator.delete_infrared_device");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }
    @Override
    public void getAllInfraredDevice() {
        // Fetches the same repeater info as getAllStudyKey but delivers it to
        // getAllInfraredDeviceSuccess.
        TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo(customStudyViewIF.uuid(), new OnInfraredRepeaterCallback() {
            @Override
            public void onSuccess(List<InfraredRepeaterInfoBean> list) {
                if(list != null){
                    customStudyViewIF.getAllInfraredDeviceSuccess(list);
                }else{
                    // This uses "com.talvator.user_api_error" as the code instead of USER_CODE, so
                    // the view must match that string for failures of this call.
                    customStudyViewIF.onFailure("-1", "com.talvator.user_api_error");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                customStudyViewIF.onFailure(errorCode, "com.talvator.user_api_error");
            }
        });
    }

    /**
     * The remaining listener callbacks are required by OnIRepeaterListener and do nothing here, so
     * this screen reacts only to study reports.
     */
    @Override
    public void onUpdateCode(String uuid, String codeLibrary) {

    }

    @Override
    public void onCodeBlock(String uuid, String codeBlock) {
    }

    @Override
    public void onSaveCodeLibraryReport(String uuid, int result) {
    }

    @Override
    public void onIRepeaterVer(String uuid, String ver) {

    }

    @Override
    public void onMatchingResult(String uuid, int type, int result) {
    }

    @Override
    public void onControlKey(String uuid, int funKey, int keyCode) {
    }

}
