/*
 * Keeps the device-link view passed to its constructor and declares no operations of its own, so
 * it makes no SDK calls.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.DeviceLinkPresenterIF;
import com.talvator.smart.view.view_interface.DeviceLinkViewIF;

public class DeviceLinkPresenter implements DeviceLinkPresenterIF{

    private static final String TAG = "DeviceLinkPresenter";
    private DeviceLinkViewIF deviceLinkViewIF;

    public DeviceLinkPresenter(DeviceLinkViewIF deviceLinkViewIF) {
        this.deviceLinkViewIF = deviceLinkViewIF;
    }
}
