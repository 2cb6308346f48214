/*
 * Shared pair of listener registration calls, extended by several presenter contracts in this
 * package.
 */
package com.talvator.smart2.presenter.presenter_interface;

/**
 * 控制功能类基类接口
 */
public interface BasePresenterIF {
    void registerDevListener();

    void unRegisterDevListener();
}
