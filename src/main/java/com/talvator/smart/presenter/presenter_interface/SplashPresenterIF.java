/*
 * Declares fetching user info and the list of homes.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface SplashPresenterIF {
    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 获取所有房间，并在本地创建房间
     */
    public void getHomeInfoList();
}
