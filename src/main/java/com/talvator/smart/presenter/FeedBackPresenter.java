/*
 * Sends user feedback text with an address through the SDK user service, then reports the first
 * result string or the error code and message to a generic view.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.FeedBackPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.ViewIF;

public class FeedBackPresenter extends Base implements FeedBackPresenterIF {


    ViewIF viewIF;

    public FeedBackPresenter(ViewIF viewIF) {
        this.viewIF = viewIF;
    }

    @Override
    public void sumbitFeedBack(String content,String address) {
        TalvaTorSdk.getUserInstance().addUserFeedback(content, address, new OnResultCallback() {
            @Override
            public void onSuccess(String... results) {
                // Only the first result string reaches the view; any further results are dropped.
                viewIF.onSuccess(results[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                viewIF.onFailure(errorCode, errorMessage);
            }
        });

    }

}
