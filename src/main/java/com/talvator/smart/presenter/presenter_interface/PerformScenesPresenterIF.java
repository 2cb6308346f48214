/*
 * Declares one parameterless void request for all scenes.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface PerformScenesPresenterIF {

    /**
     * 拉取所有maser节点下子节点
     */
    void getAllScenes();
}
