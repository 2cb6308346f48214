/*
 * Declares two parameterless void initialisers, one for scenes and one for rooms.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface GatewayInitDataPresenterIF {
    /**
     * 初始化场景
     */
    void initScenes();

    /**
     * 初始化群组
     */
    void initRooms();
}
