/*
 * Declares calls that update a scene switch from a SceneSwitchBean2 and get its binding record.
 */
package com.talvator.smart2.presenter.presenter_interface;

import com.talvator.smart2.device.bean.SceneSwitchBean2;

public interface SceneSwitchPresenterIF2 {
    void updateSceneSwitch(SceneSwitchBean2 bean);

    void getBingRecord();
}
