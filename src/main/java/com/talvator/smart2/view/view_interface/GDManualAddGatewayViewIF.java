/*
 * Contract for adding a gateway by hand: the view supplies the home id and the gateway account and
 * password.
 */
package com.talvator.smart2.view.view_interface;

/**
 * <p>description：网关手动添加界面</p>
 */

public interface GDManualAddGatewayViewIF extends ViewIF {
    String homeId();

    String gatewayAccount();

    String gatewayPassword();
}
