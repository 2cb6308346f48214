/*
 * Declares curtain operations: reading the open level, opening, closing or stopping, setting a
 * percentage, and registering or unregistering a listener, all without arguments.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface CurtainControlPresenterIF {



    /**
     * 获取当前窗帘的开放程度
     */
    void getCurtainOpenLevel();


    /**
     * 窗帘开关（打开 关闭 停止）
     */
    void openOrCloseCurtain();

    /**
     * 设置窗帘程度的百分比
     */
    void controlCurtain();

    /**
     * 监听窗帘
     */
    void registerCurtain();

    /**
     * 取消监听窗帘
     */
    void unRegisterCurtain();
}
