package com.talvator.smart.presenter.presenter_interface;

/**
 *  联动设置
 */
public interface DeviceLinkPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/
}
