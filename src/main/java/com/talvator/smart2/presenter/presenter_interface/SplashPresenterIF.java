/*
 * Declares two no-argument calls that get user info and the home info list.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface SplashPresenterIF {
    void getUserInfo();

    void getHomeInfoList();
}
