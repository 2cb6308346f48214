/*
 * Receives a QR code string and the home name to show together.
 */
package com.talvator.smart.view.view_interface;

public interface HomeQrCodeViewIF extends BaseViewIF {
    void setQrCode(String qrCode, String homeName);
}
