/*
 * Gateway detail contract. It supplies account, password, name, home id and upgrade URL and type.
 * It receives results for renaming, unbinding, factory reset, child-gateway deletion, version
 * queries and firmware upgrades, including progress and an int error code.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.widget.ItemView;

import java.util.List;

public interface GatewayInfoViewIF extends BaseViewIF {

    String gatewayAccount();

    String gatewayPassword();

    String gatewayName();

    void showInputDialog(ItemView itemView);

    void showUpdateNewGateway(String firmwareVersion, String updateURL, String updateLog);

    /**
     * Receives an int progress value; the interface sets no range for it.
     */
    void updateProgress(int progress);

    String upgradeUrl();

    String upgradeType();

    void startUpgrade();

    void restoreFactorySettingsSuccessfully(String message);

    void unBindGatewaySuccess(String message);

    void gatewayVersion(String message);

    void updateGatewayNameSuccess(String message);

    void deleteChildGatewaySuccess();

    String homeId();

    void getNewGatewaySuccess(List<GatewayVersionResponse> response);

    void updateGatewayErrorForGD(int errorCode);
}
