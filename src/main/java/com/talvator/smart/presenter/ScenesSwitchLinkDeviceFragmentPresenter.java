/*
 * Presenter for the link-device fragment. It keeps its view and implements deleteBindDevice as an
 * empty method, so that call sends no request and gives the view no response.
 */
package com.talvator.smart.presenter;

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
