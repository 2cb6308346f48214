/*
 * Runs an infrared learning screen against a repeater device. It starts key learning, saves
 * learned keys as infrared child devices, deletes a child device, loads and saves the repeater's
 * key list through the user SDK instance, and sends control commands. The device bean, the
 * function key and the data to save are read from the view at call time. Outcomes return to the
 * view through toasts, onSuccess and onFailure, tagged with the constants below. Successful saves
 * and deletes post EventBus messages before this screen finishes.
 */
package com.talvator.smart2.presenter;

import android.app.Activity;
import android.util.Log;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.presenter.presenter_interface.CustomStudyPresenterIF2;
import com.talvator.smart2.view.view_interface.CustomStudyViewIF2;
import com.kdlc.lczx.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomStudyPresenter2 implements CustomStudyPresenterIF2 {
    /**
     * Passed to the view's onSuccess after the key list is saved. onSuccess therefore receives
     * either this tag or the first value of a control-command result.
     */
    public static final String FIXSTUDYKEY_SUCCESS = "com.talvator.fixStudyKey_success";
    public static final String DELETE_A_SINGLE_LEARNING_BUTTON_SUCCESSFULLY = "com.talvator.Delete_a_single_learning_button_successfully";
    /**
     * Used in place of the SDK's message in onFailure for both repeater-list requests; the real
     * message goes only to the log.
     */
    public static final String USER_CODE = "com.talvator.user_code";
    public static final String DEVICE_CODE = "com.talvator.device_code";
    private CustomStudyViewIF2 customStudyViewIF;
    private static final String TAG = "CustomStudyPresenter2";

    public CustomStudyPresenter2(CustomStudyViewIF2 customStudyViewIF) {
        this.customStudyViewIF = customStudyViewIF;
    }

    @Override
    public void startMatchInfraredLearn() {
        // Starts learning for the view's function key with the fixed argument 5. A failure closes
        // the dialog and shows the SDK message, while a success keeps the dialog up for the wait
        // below.
        TalvaTorSdk.getDeviceInstance2().startMatchInfraredLearn(customStudyViewIF.getDeviceBean(),
                5, customStudyViewIF.functionKey(), new OnDeviceResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        customStudyViewIF.dismissImmediatelyAwaitDialog();
                        customStudyViewIF.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(String... params) {
                        // Waits 8000 ms on a worker thread, so the dialog stays open for eight
                        // seconds after the request is accepted. An interrupt only prints the
                        // trace and ends the wait early.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(8000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                ((Activity) customStudyViewIF.getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        customStudyViewIF.dismissImmediatelyAwaitDialog();
                                    }
                                });
                            }
                        }).start();
                    }
                });
    }

    @Override
    public void addStudyKey() {
        // On failure, the toast shows the SDK message and this screen stays open.
        TalvaTorSdk.getDeviceInstance2().addInfraredLearnObjects(customStudyViewIF.getDeviceBean(),
                customStudyViewIF.getInfraredChildDevice(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... params) {
                        // The event is posted between the two finish calls so that other screens
                        // listening for "com.talvator.infrared_save_success" can close or refresh.
                        customStudyViewIF.finishActivity();
                        EventBus.getDefault().post(new MessageFinishEvent("com.talvator.infrared_save_success"));
                        customStudyViewIF.finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        customStudyViewIF.showToast(errorMsg);
                        Log.e(TAG, "saveStudyKey  onError: " + errorCode + "..." + errorMsg);
                    }
                });
    }

    @Override
    public void delete(String strUid) {
        // The dialog is opened before the request, and each outcome closes it first.
        customStudyViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance2().deleteInfraredChildDevice(customStudyViewIF.getDeviceBean(), strUid,
                new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... params) {
                        customStudyViewIF.dismissImmediatelyAwaitDialog();
                        // On success, the delete event is posted before finish is called.
                        EventBus.getDefault().post(new MessageFinishEvent("com.talvator.delete_infrared_device"));
                        customStudyViewIF.finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        customStudyViewIF.dismissImmediatelyAwaitDialog();
                        customStudyViewIF.showToast(errorMsg);

                    }
                });
    }

    @Override
    public void getAllStudyKey() {
        TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo("", new OnInfraredRepeaterCallback() {
            @Override
            public void onSuccess(List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeen) {
                // A null list counts as failure with code -1, while an empty list is passed on as
                // success.
                if (infraredRepeaterInfoBeen != null) {
                    customStudyViewIF.getInfrareListSuccess(infraredRepeaterInfoBeen);
                } else {
                    customStudyViewIF.onFailure("-1", USER_CODE);
                    Log.e(TAG, "getAllStudyKey  onError: ");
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
    public void fixStudyKey() {
        // Saves the list the view builds in fixRepeaterInfoList. Success reports
        // FIXSTUDYKEY_SUCCESS and failure reports USER_CODE.
        TalvaTorSdk.getUserInstance().setInfraredRepeaterInfo("", customStudyViewIF.fixRepeaterInfoList(), new OnResultCallback() {
            @Override
            public void onSuccess(String... params) {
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
        // Builds the command from the view's name plus the device type and function key from
        // controlParam, which is called twice, once per field.
        TalvaTorSdk.getDeviceInstance2().controlInfrared(customStudyViewIF.getDeviceBean(),
                customStudyViewIF.getName(), customStudyViewIF.controlParam().getInfraredDeviceType(),
                customStudyViewIF.controlParam().getFunctionKey(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... params) {
                        // The first result string goes straight to onSuccess, so an empty result
                        // array would throw here.
                        customStudyViewIF.onSuccess(params[0]);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        customStudyViewIF.showToast(errorMsg);
                        LogUtils.e(TAG, "onError: " + errorCode + "=================" + errorMsg);
                    }
                });
    }
}
