/*
 * Loads account data for the splash screen through the user SDK instance and tells the view when
 * it is ready. getUserInfo chains two requests, user info and then the home list, and reports
 * getUserInfoSuccess only after both succeed; getHomeInfoList runs the home-list request on its
 * own. A failed step hands its error code and message to the view's onFailure and ends the chain.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.presenter.presenter_interface.SplashPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.SplashViewIF;

public class SplashPresenter implements SplashPresenterIF {
    SplashViewIF splashViewIF;

    public SplashPresenter(SplashViewIF splashViewIF) {
        this.splashViewIF = splashViewIF;
    }

    @Override
    public void getHomeInfoList() {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                splashViewIF.getHomeInfoListSuccess();
            }

            @Override
            public void onError(String errcode, String errMsg) {
                splashViewIF.onFailure(errcode, errMsg);
            }
        });
    }

    @Override
    public void getUserInfo() {
        TalvaTorSdk.getUserInstance().getUserInfo(new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                // The home list is requested only after user info arrives, so the view hears of
                // success only once both are loaded.
                TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        splashViewIF.getUserInfoSuccess();
                    }

                    @Override
                    public void onError(String errcode, String errMsg) {
                        splashViewIF.onFailure(errcode, errMsg);
                    }
                });
            }

            @Override
            public void onError(String errcode, String errMsg) {
                splashViewIF.onFailure(errcode, errMsg);
            }
        });
    }
}
