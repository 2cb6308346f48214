/*
 * An empty interface with no methods to implement.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ScenesDeviceListPresenterIF {
    /******************* 场景设备选择界面(绑定设备) ************************/

}
