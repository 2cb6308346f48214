/*
 * Declares two void actions for an app update: checking for a newer version against a match
 * string, and starting its download.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface AboutPresenterIF {
    /**
     * 检测新版本
     *
     * @param match
     */
    void getAppInfo(String match);

    /**
     * 去下载新版本
     */
    void downloadApp();
}
