/*
 * Presenter contract for initializing rooms and scenes.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface GatewayInitDataPresenterIF {

    void initRooms();

    void initScenes();
}
