/*
 * Presenter for a scene's device list that only keeps the view passed to its constructor; it makes
 * no calls of its own.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.ScenesDeviceListPresenterIF;
import com.talvator.smart.view.view_interface.ScenesDeviceListViewIF;

public class ScenesDeviceListPresenter implements ScenesDeviceListPresenterIF{

    private static final String TAG = "ScenesDeviceListPresent";
    private ScenesDeviceListViewIF scenesDeviceListViewIF;

    public ScenesDeviceListPresenter(ScenesDeviceListViewIF scenesDeviceListViewIF) {
        this.scenesDeviceListViewIF = scenesDeviceListViewIF;
    }

}
