/*
 * Declares a call for water history data, plus paired calls that register and unregister a water
 * listener.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface WaterMeterPresenterIF {
    void getWaterHistoryData();

    void registeredWaterListener();

    void unRegisteredWaterListener();
}
