/*
 * Loads startup data for the splash screen. getUserInfo fetches the user profile and, only if that
 * succeeds, the home list, then signals success once both have finished. getHomeInfoList runs the
 * second request on its own. Errors from either request go to the same onFailure, so the view
 * cannot tell which step failed. The SDK's result strings are never passed on.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.SplashPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.SplashViewIF;

public class SplashPresenter implements SplashPresenterIF{
    SplashViewIF splashViewIF;

    public SplashPresenter(SplashViewIF splashViewIF) {
        this.splashViewIF = splashViewIF;
    }

    @Override
    public void getUserInfo() {
        TalvaTorSdk.getUserInstance().getUserInfo(new OnResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                // Nesting enforces the order: the home list is requested only after the user-info
                // call succeeds.
                TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
                    @Override
                    public void onSuccess(String... msgs) {
                        splashViewIF.getUserInfoSuccess();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        splashViewIF.onFailure(errorCode, errorMessage);

                    }
                });

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                splashViewIF.onFailure(errorCode, errorMessage);

            }
        });
    }

    @Override
    public void getHomeInfoList() {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... msgs) {
                splashViewIF.getHomeInfoListSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                splashViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }
}
