/*
 * Contract for gateway binding: the view supplies the home id and the presenter reports errors as
 * a message.
 */
package com.talvator.smart2.view.view_interface;

public interface BingGatewayViewIF extends ViewIF {
    String homeId();

    void error(String message);
}
