/*
 * Declares checking a gateway's binding by id and adding a child gateway.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ManualAddGatewayPresenterIF {
    /**
     * 查看网关是否绑定
     */
    void bindGatewayLink(String gateWayId);

    /**
     * 添加主机
     */
    void addChildGateway();
}
