package com.talvator.smart.presenter.presenter_interface;

/**
 *  设备手动添加
 */
public interface DeviceManuallyAddPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/
}
