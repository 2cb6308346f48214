package com.talvator.smart.presenter.presenter_interface;

/**
 * 网关管理
 */
public interface GatewayManagementPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 获取网关列表
     */
    void getGateWayList();
}
