/*
 * Declares four no-argument presenter calls for pulling or getting home, user and device records.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface LogPresenterIF {
    void pullHomeRecord();

    void getHomeRecord();

    void getUserRecord();

    void getDeviceRecord();
}
