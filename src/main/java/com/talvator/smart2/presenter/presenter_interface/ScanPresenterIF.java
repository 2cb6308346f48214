/*
 * Declares scan-driven calls that log in from a QR code string and SSID, add a home member by a
 * non-null invite code, add a device by code and bind a gateway link.
 */
package com.talvator.smart2.presenter.presenter_interface;

import android.support.annotation.NonNull;

public interface ScanPresenterIF {
    void loginWithAccessToken(String qrCodeString, String ssid);
    void addHomeMemberWithQrCode(@NonNull String inviteCode);

    void addDeviceWithIEEE(String code);

    void bindGatewayLink(String link);

}
