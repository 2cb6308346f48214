/*
 * Declares two parameterless void fetches: all groups and all devices.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ExecutionActionPresenterIF {

    /**
     * 查询所有群组
     */
    void getAllGroupInfo();

    /**
     * 获取到所有的设备
     */
    void getAllDevice();
}
