/*
 * Asks the SDK device instance for a model list at the path the view supplies, and returns the raw
 * string result to the view without parsing anything itself.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.presenter.presenter_interface.ModelListPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.ModelListViewIF;

public class ModelListPresenter implements ModelListPresenterIF {

    private static final String TAG = "ModelListPresenter";
    ModelListViewIF modelListViewIF;

    public ModelListPresenter(ModelListViewIF modelListViewIF) {
        this.modelListViewIF = modelListViewIF;
    }

    @Override
    public void getModelList() {
        TalvaTorSdk.getDeviceInstance().getModelListPath(modelListViewIF.modelPath(), new OnCodeLibraryModelListCallback() {
            @Override
            public void onSuccess(String modelListString) {

                // The string is forwarded exactly as received, with no null or empty check, so any
                // parsing and validation is the view's job.
                modelListViewIF.getModelListSuccess(modelListString);

            }

            @Override
            public void onError(String errorCode, String errorMsg) {


                // Errors are logged with both code and message, then passed on unchanged.
                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                modelListViewIF.onFailure(errorCode,errorMsg);

            }
        });
    }
}
