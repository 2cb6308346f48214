/*
 * Presenter for adding a device by hand; it only keeps the DeviceManuallyAddViewIF passed to its
 * constructor and makes no SDK calls.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.presenter.presenter_interface.DeviceManuallyAddPresenterIF;
import com.talvator.smart.view.view_interface.DeviceManuallyAddViewIF;

public class DeviceManuallyAddPresenter implements DeviceManuallyAddPresenterIF {

    DeviceManuallyAddViewIF deviceManuallyAddViewIF;

    public DeviceManuallyAddPresenter(DeviceManuallyAddViewIF deviceManuallyAddViewIF) {
        this.deviceManuallyAddViewIF = deviceManuallyAddViewIF;
    }
}
