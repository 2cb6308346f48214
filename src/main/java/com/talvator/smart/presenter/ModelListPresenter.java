/*
 * Asks the device SDK for a model list at the path the view supplies and hands the outcome back to
 * that view: the raw string on success, or the error code and message on failure.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.presenter.presenter_interface.ModelListPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.ModelListViewIF;

/**
 * ModelListFragemnt的P层
 */

public class ModelListPresenter implements ModelListPresenterIF {

    private static final String TAG = "ModelListPresenter";

    ModelListViewIF modelListViewIF;

    public ModelListPresenter(ModelListViewIF modelListViewIF) {
        this.modelListViewIF = modelListViewIF;
    }

    @Override
    public void getModelList() {
        // The path is read from the view at call time, so each call uses whatever the view returns
        // then; the string result is passed on unparsed.
        TalvaTorSdk.getDeviceInstance().getModelListPath(modelListViewIF.modelPath(), new OnCodeLibraryModelListCallback() {
            @Override
            public void onSuccess(String modelList) {
                modelListViewIF.getModelListSuccess(modelList);
            }


            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                // Errors are logged and then forwarded unchanged, so the view sees the SDK's own
                // code and message.
                modelListViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }


}
