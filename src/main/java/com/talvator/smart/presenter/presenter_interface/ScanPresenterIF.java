/*
 * Declares scan-driven actions: login with an access token and product id, binding a gateway and
 * adding devices by gateway id, uploading a gateway type, and adding a child gateway.
 */
package com.talvator.smart.presenter.presenter_interface;

import android.support.annotation.NonNull;

/**
 * wifi连接界面
 */
public interface ScanPresenterIF {

    /**
     * 使用accessToken登录
     */
    void loginWithAccessToken(String accessTokenId,String productId);

    /**
     * 扫描设备，绑定网关
     */
    void addDeviceWithIEEE(String gateWayId);

    /**
     * 查看网关是否绑定
     */
    void bindGatewayLink(String gateWayId);

    void addHomeMemberWithQrCode(@NonNull String qrCode);

    /**
     * 设置网关类型到服务器
     */
    void setGatewayType(String deviceId);

    /**
     * 添加主机
     */
    void addChildGateway();
}
