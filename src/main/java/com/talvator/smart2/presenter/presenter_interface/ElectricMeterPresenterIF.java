/*
 * Meter presenter contract that adds electric and power value queries to the listener pair.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ElectricMeterPresenterIF extends BasePresenterIF {

    void getElectricValue();


    void getPowerValue();
}
