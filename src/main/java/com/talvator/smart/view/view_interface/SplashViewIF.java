/*
 * Declares a splash screen with two success callbacks that carry no data, one for user info and
 * one for the home list.
 */
package com.talvator.smart.view.view_interface;

public interface SplashViewIF extends ViewIF {
    void getUserInfoSuccess();
    void getHomeInfoListSuccess();
}
