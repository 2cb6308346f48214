/*
 * Declares the water meter presenter's operations: a listener register/unregister pair and a
 * history-data request.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface WaterMeterPresenterIF {

  void registeredWaterListener();

  void unRegisteredWaterListener();

  void getWaterHistoryData();
}
