/*
 * Declares one parameterless void request for all states of a device.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface MeteringSocketPresenterIF {

    /**
     * 获取所有状态
     */
    void getAllDeviceStatus();

}
