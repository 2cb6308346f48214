/*
 * Supplies a home id string to its caller and accepts an error message.
 */
package com.talvator.smart.view.view_interface;

public interface BingGatewayViewIF extends ViewIF {
    String homeId();
    void error(String message);
}
