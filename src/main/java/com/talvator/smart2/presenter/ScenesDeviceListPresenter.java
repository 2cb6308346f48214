/*
 * Holds the scene device-list view passed to its constructor and defines no methods of its own, so
 * it does no work beyond keeping that reference.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.presenter.presenter_interface.ScenesDeviceListPresenterIF;
import com.talvator.smart.view.view_interface.ScenesDeviceListViewIF;

public class ScenesDeviceListPresenter implements ScenesDeviceListPresenterIF {
    private static final String TAG = "ScenesDeviceListPresent";
    private ScenesDeviceListViewIF scenesDeviceListViewIF;

    public ScenesDeviceListPresenter(ScenesDeviceListViewIF scenesDeviceListViewIF){
        this.scenesDeviceListViewIF = scenesDeviceListViewIF;
    }

}
