/*
 * Contract for showing a home's QR code string with the family name.
 */
package com.talvator.smart2.view.view_interface;

/**
 * <p>description：家庭二维码界面</p>
 */

public interface HomeQrCodeViewIF extends BaseViewIF{
    void setQrCode(String qrCode,String familyName);
}
