/*
 * Supplies gateway account, password, home id and gateway type strings to a caller.
 */
package com.talvator.smart.view.view_interface;

public interface GDManualAddGatewayViewIF extends BaseViewIF {
    String gatewayAccount();
    String gatewayPassword();
    String homeId();
    String getGatewayType();
}
