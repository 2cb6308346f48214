package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.DeviceManuallyAddPresenterIF;
import com.talvator.smart.view.view_interface.DeviceManuallyAddViewIF;

/**
 * Holds the view reference only. It declares no operations of its own.
 */
public class DeviceManuallyAddPresenter implements DeviceManuallyAddPresenterIF {
    DeviceManuallyAddViewIF deviceManuallyAddViewIF;

    public DeviceManuallyAddPresenter(DeviceManuallyAddViewIF deviceManuallyAddViewIF) {
        this.deviceManuallyAddViewIF = deviceManuallyAddViewIF;
    }
}
