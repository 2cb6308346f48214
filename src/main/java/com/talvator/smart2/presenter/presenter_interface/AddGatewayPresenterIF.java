/*
 * Presenter contract for loading home info and for adding or listing the gateway's scenes and
 * groups.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface AddGatewayPresenterIF {

    void getHomeInfo();

    void addScenes();

    void addGrouops();

    /*
     * 获取网关上的所有场景
     * */
    void getScenes();

    /*
     * 获取网关上面所有组
     * */
    void getGrouops();
}
