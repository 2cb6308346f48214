/*
 * Keeps the view it is built with and implements deleteBindDevice with an empty body, so calling
 * it sends no request and triggers no view callback at all.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.presenter.presenter_interface.ScenesSwitchLinkDeviceFragmentPresenterIF;
import com.talvator.smart.view.view_interface.ScenesSwitchLinkDeviceFragmentViewIF;

public class ScenesSwitchLinkDeviceFragmentPresenter implements ScenesSwitchLinkDeviceFragmentPresenterIF {
    private ScenesSwitchLinkDeviceFragmentViewIF scenesSwitchLinkDeviceFragmentViewIF;

    public ScenesSwitchLinkDeviceFragmentPresenter(ScenesSwitchLinkDeviceFragmentViewIF scenesSwitchLinkDeviceFragmentViewIF) {
        this.scenesSwitchLinkDeviceFragmentViewIF = scenesSwitchLinkDeviceFragmentViewIF;
    }

    @Override
    public void deleteBindDevice() {
    }
}
