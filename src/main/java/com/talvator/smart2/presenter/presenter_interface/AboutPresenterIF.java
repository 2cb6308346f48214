/*
 * Presenter contract for fetching app information by app code and downloading the app.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface AboutPresenterIF {

    void getAppInfo(String appCode);

    void downloadApp();

}
