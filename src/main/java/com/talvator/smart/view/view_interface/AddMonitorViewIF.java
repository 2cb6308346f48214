package com.talvator.smart.view.view_interface;

/**
 * 添加监视器
 */
public interface AddMonitorViewIF extends ViewIF {
    /**
     * 启动绑定监视器
     */
    void startBindMonitor();

    /**
     * 停止绑定监视器
     */
    void stopBindMonitor();

    /**
     * 启动配置WIFI的动画
     */
    void startConfigWifiAnimation();

    /**
     * 结束配置WIFI的动画
     */
    void stopConfigWifiAnimation();

    /**
     * 监视器绑定成功
     */
    void bingMonitorSuccess();

    /**
     * 监视器绑定失败
     */
    void bingMonitorFailure();

    /**
     * 初始化动画
     */
    void initAnimation();
}
