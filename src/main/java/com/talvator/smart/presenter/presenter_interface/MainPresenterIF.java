/*
 * Declares an update check and download with the same signatures as AboutPresenterIF, plus
 * device-record listening and tag setup.
 */
package com.talvator.smart.presenter.presenter_interface;

/**
 *  首页展示
 */
public interface MainPresenterIF {

    /**
     * 获取app最新的信息
     *
     * @param match
     */
    void getAppInfo(String match);

    /**
     * 跳转到应用商城链接下载apk
     */
    void downloadApp();

    void listenerDeviceRecord();

    void unListenerDeviceRecord();

    void setTag();

    void setTagGM();
}
