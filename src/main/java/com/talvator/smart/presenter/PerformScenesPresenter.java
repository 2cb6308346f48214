/*
 * Fetches every scene from the device SDK and gives the list to the execute-scenes view, or an
 * error code and message on failure.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.presenter.presenter_interface.PerformScenesPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.PerformScenesViewIF;

import java.util.List;

/**
 * 执行情景界面的Presnter层
 */

public class PerformScenesPresenter implements PerformScenesPresenterIF {

    private static final String TAG = "PerformScenesPresenter";

    PerformScenesViewIF performScenesViewIF;

    public PerformScenesPresenter(PerformScenesViewIF performScenesViewIF) {
        this.performScenesViewIF = performScenesViewIF;
    }

    // 获取所有情景
    @Override
    public void getAllScenes() {
        TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<SceneBean> sceneList) {
                // A null list counts as failure with code "-1" and an empty message; an empty but
                // non-null list is still passed as success.
                if (sceneList != null) {
                    performScenesViewIF.getAllScenesSuccess(sceneList);
                } else {
                    performScenesViewIF.onFailure("-1","");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The view is told before the error is logged, and the SDK's code and message pass
                // through unchanged.
                performScenesViewIF.onFailure(errorCode,errorMessage);
                Log.e(TAG, "onError: "+errorCode+"...."+errorMessage );
            }
        });
    }
}
