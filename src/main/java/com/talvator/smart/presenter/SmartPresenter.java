/*
 * Loads the data for the scene screen as a strict chain: scene icons, then scenes, then tasks,
 * then timer tasks. Each step starts from the previous step's success callback, and each result is
 * pushed into the view as it arrives. After the last list is stored, an UpdateScenesEvent is
 * posted on the default EventBus. An error in scenes, tasks or timer tasks shows a toast and ends
 * the chain, so later lists keep their previous values and no event is posted.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.presenter.presenter_interface.SmartPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.callback.OnSceneIconCallback;
import com.talvator.smart.view.view_interface.SmartViewIF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartPresenter implements SmartPresenterIF {
    private static final String TAG = "SmartPresenter";
    SmartViewIF smartViewIF;

    public SmartPresenter(SmartViewIF smartViewIF) {
        this.smartViewIF = smartViewIF;
    }

    @Override
    public void getAllScenes() {
        // Without gateway parameters nothing is fetched. The view gets a failure with null code
        // and message, then three empty lists, then the success call, so earlier scene data is
        // replaced. Scene icons are left untouched.
        if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
            smartViewIF.onFailure(null, null);

            smartViewIF.setTimerTaskBeanList(new ArrayList<>());
            smartViewIF.setSceneBeanList(new ArrayList<>());
            smartViewIF.setTaskBeanList(new ArrayList<>());
            smartViewIF.getScenesListSuccess();
        } else {
            getScenePic();
        }
    }

    @Override
    public void getScenePic() {
        TalvaTorSdk.getUserInstance().getSceneIcons(new OnSceneIconCallback() {
            @Override
            public void onSuccess(List<ScenePicBean> scenePicList) {
                Log.e(TAG, "getSceneIcons...onSuccess: ");
                smartViewIF.setScenePic(scenePicList);
                TalvaTorSdk.getDeviceInstance().getAllScenes(onSceneCallback);
            }
            @Override
            public void onError(String errorCode, String errorMessage) {
                // Icons are optional: a failure here still continues to the scenes request, just
                // without calling setScenePic.
                TalvaTorSdk.getDeviceInstance().getAllScenes(onSceneCallback);

                Log.e(TAG, "getSceneIcons....onError: " + errorCode + "..." + errorMessage);
            }
        });
    }

    /**
     * The three chain callbacks are fields, created once per presenter and reused on every
     * refresh. Each success handler passes the next field to the SDK.
     */
    OnSceneCallback onSceneCallback = new OnSceneCallback() {
        @Override
        public void onSuccess(List<SceneBean> mSceneBeanList) {
            smartViewIF.setSceneBeanList(mSceneBeanList);
            TalvaTorSdk.getDeviceInstance().getTasks(onTaskCallback);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            Log.e(TAG, "OnSceneCallback...onError: " + errorCode + "..." + errorMessage);
            smartViewIF.showToast(errorMessage);
        }
    };

    OnTaskCallback onTaskCallback = new OnTaskCallback() {
        @Override
        public void onSuccess(List<TaskBean> mTaskBeanList) {
            smartViewIF.setTaskBeanList(mTaskBeanList);
            TalvaTorSdk.getDeviceInstance().getTimerTasks(onTimerTaskCallback);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            Log.e(TAG, "OnTaskCallback....onError: " + errorCode + "..." + errorMessage);
            smartViewIF.showToast(errorMessage);
        }
    };

    OnTimerTaskCallback onTimerTaskCallback = new OnTimerTaskCallback() {
        @Override
        public void onSuccess(List<TimerTaskBean> timerTaskBeanList) {
            smartViewIF.setTimerTaskBeanList(timerTaskBeanList);
            // Posted only after the final list is set, so subscribers see scenes, tasks and timer
            // tasks all updated in this pass.
            EventBus.getDefault().post(new UpdateScenesEvent());
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            Log.e(TAG, "OnTimerTaskCallback....onError: " + errorCode + "..." + errorMessage);
            smartViewIF.showToast(errorMessage);
        }
    };

}
