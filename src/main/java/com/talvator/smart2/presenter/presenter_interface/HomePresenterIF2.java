/*
 * Presenter contract for loading the home list, loading home and gateway info, and starting a
 * scene by id.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface HomePresenterIF2 {
    void getHomeInfoList();

    void getHomeAndGatewayInfo();

    void startScene(String sceneId);
}
