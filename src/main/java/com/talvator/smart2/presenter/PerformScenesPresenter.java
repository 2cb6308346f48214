/*
 * Fetches every scene from the SDK device instance and passes the list to the view.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.presenter.presenter_interface.PerformScenesPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.PerformScenesViewIF;

import java.util.List;

public class PerformScenesPresenter implements PerformScenesPresenterIF {

    private static final String TAG = "PerformScenesPresenter";
    PerformScenesViewIF performScenesViewIF;

    public PerformScenesPresenter(PerformScenesViewIF performScenesViewIF) {
        this.performScenesViewIF = performScenesViewIF;
    }


    @Override
    public void getAllScenes() {
        TalvaTorSdk.getDeviceInstance().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<SceneBean> sceneBeans) {

                // A null list becomes failure "-1" with an empty message; an empty list still
                // counts as success.
                if (sceneBeans != null) {
                    performScenesViewIF.getAllScenesSuccess(sceneBeans);

                } else {
                    performScenesViewIF.onFailure("-1", "");
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // SDK errors go to the view unchanged and are then logged.
                performScenesViewIF.onFailure(errorCode, errorMsg);
                Log.e(TAG, "onError: "+errorCode+"...."+errorMsg);
            }
        });
    }
}
