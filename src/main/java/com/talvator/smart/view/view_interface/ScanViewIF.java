/*
 * Declares a gateway scan screen that supplies account, password and type, and takes the scanned
 * String result.
 */
package com.talvator.smart.view.view_interface;

public interface ScanViewIF extends BaseViewIF {
    String gatewayAccount();

    String gatewayPassword();

    void processData(String result);

    String getGatewayType();
}
