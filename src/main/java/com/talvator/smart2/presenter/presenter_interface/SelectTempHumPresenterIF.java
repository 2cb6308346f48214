/*
 * Declares one no-argument call that gets all devices.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface SelectTempHumPresenterIF {
    void getAllDevice();
}
