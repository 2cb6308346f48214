/*
 * Declares one no-argument presenter call that gets all scenes.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface PerformScenesPresenterIF {
    void getAllScenes();
}
