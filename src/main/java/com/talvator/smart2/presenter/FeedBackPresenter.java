/*
 * Submits the two feedback strings through the SDK's user instance and relays the outcome to a
 * generic view.
 */
package com.talvator.smart2.presenter;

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
    public void sumbitFeedBack(String feedBackStr,String feedBackUserStr) {

        TalvaTorSdk.getUserInstance().addUserFeedback(feedBackStr, feedBackUserStr, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // Only the first string of the success result is passed on, so the SDK must return
                // at least one value.
                viewIF.onSuccess(result[0]);
            }

            @Override
            public void onError(String code, String error) {
                viewIF.onFailure(code, error);
            }
        });
    }
}
