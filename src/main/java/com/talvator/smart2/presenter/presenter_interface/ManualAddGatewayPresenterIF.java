/*
 * Declares one presenter call that binds a gateway from a profile string.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ManualAddGatewayPresenterIF {
    void bindGatewayLink(String profile);
}
