/*
 * Declares no-argument calls for app download, listening or unlistening to device records and
 * setting a tag, plus an app info lookup taking a version string.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface MainPresenterIF {

    void downloadApp();

    void getAppInfo(String appVersion);

    void listenerDeviceRecord();

    void unListenerDeviceRecord();

    void setTag();

}
