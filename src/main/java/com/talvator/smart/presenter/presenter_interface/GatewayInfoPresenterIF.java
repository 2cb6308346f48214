/*
 * Adds gateway management to BasePresenterIF's listener pair: reading gateway and home info,
 * renaming, unbinding, version checks and upgrades for two gateway kinds, backup and restore,
 * factory reset, and removing a child gateway. Of these, upgradeForGM alone takes arguments, a
 * package name and a product id.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface GatewayInfoPresenterIF extends BasePresenterIF {
    /**
     * 获取网关信息
     */
    void getGatewayInfo();

    /**
     * 解绑网关
     */
    void unBindGateway();

    /**
     * 修改网关的名字
     */
    void updateGatewayName();

    /**
     * 获取网关最新版本的信息
     */
    void getGatewayNewVersion();

    /**
     * 发送跟新网关的指令
     */
    void sendUpdateGatewayInstruction();

    /**
     * 检测网关是否升级完成
     */
    void getGatewayType();

    /**
     * 获取腾讯网关的最新版本
     */
    void getGatewayNewVersionForGm();

    /**
     * 腾讯网关升级
     */
    void upgradeForGM(String packageName, String productId);

    /**
     * 获取家的信息
     */
    void getHomeInfo();

    /**
     * 备份戈笛网关
     */
    void backupGatewayForGD();

    /**
     * 恢复戈笛网关
     */
    void recoverGatewayForGD();

    /**
     * 腾讯网关恢复出厂设置
     */
    void gatewayFactoryReset();

    /**
     * 删除子网关
     */
    void deleteChildGateway();
}
