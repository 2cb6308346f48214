/*
 * Declares the listener register and unregister pair that several presenter interfaces extend.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface BasePresenterIF {
    void registerDevListener();

    void unRegisterDevListener();
}
