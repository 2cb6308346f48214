/*
 * Presenter contract for a fresh-air unit: switching, reading and setting wind speed, and record
 * registration.
 */
package com.talvator.smart2.presenter.presenter_interface;

/**
 *  换气机
 */
public interface FreshAirPanelPresenterIF {

    void controlSwitchStatus();

    void getWindSpeed();

    void setSpeed();

    void unRigisterFreshAirRecord();

    void rigisterFreshAirRecord();
}
