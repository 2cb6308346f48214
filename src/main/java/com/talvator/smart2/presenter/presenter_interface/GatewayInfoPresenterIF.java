/*
 * Gateway presenter contract that adds info, unbinding, renaming, home info, factory reset, and
 * version check and update calls to the listener pair.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface GatewayInfoPresenterIF extends BasePresenterIF{

    void getGatewayInfo();

    void unBindGateway();

    void updateGatewayName();

    void getHomeInfo();

    void gatewayFactoryReset();

    void getGatewayNewVersion();

    void sendUpdateGatewayInstruction();
}
