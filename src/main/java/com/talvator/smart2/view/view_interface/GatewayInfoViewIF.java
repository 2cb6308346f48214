/*
 * Contract for the gateway info screen. The view supplies the home id, name, account, password,
 * upgrade URL and type. The presenter reports unbind, version, new firmware list, upgrade prompt
 * and progress, factory reset and rename results.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.widget.ItemView;

import java.util.List;

public interface GatewayInfoViewIF extends ViewIF {
    String homeId();

    String gatewayName();

    String gatewayAccount();

    String gatewayPassword();

    void unBindGatewaySuccess(String message);

    void gatewayVersion(int version);

    void getNewGatewaySuccess(List<GatewayVersionResponse> list);

    /**
     * The prompt takes the description first and the title second, and a string flag is also
     * passed.
     */
    void showUpdateNewGateway(String desc, String title, String flag);

    void showInputDialog(ItemView itemView);

    String upgradeUrl();

    String upgradeType();

    /**
     * Receives upgrade progress as an int while a gateway upgrade runs.
     */
    void updateProgress(int progress);

    void restoreFactorySettingsSuccessfully(String name);

    void updateGatewayNameSuccess(String name);
}
