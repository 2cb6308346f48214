/*
 * Presenter contract for loading all group info and all devices.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ExecutionActionPresenterIF {

    void getAllGroupInfo();

    void getAllDevice();
}
