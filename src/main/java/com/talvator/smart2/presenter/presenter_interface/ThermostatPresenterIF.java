/*
 * Declares no-argument thermostat calls for status, wind speed, mode, temperature, power, lock
 * state and time. registerDevListener and unRegisterDevListener form a listener pair.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ThermostatPresenterIF{


    void getAllTheStatusOfTheThermostat();

    void setThermostatWindSpeed();

    void setThermostatMode();

    void setThermostatTemperature();

    void registerDevListener();

    void unRegisterDevListener();

    void openThermostat();

    void closeThermostat();

    void setLockedState();

    void setThermostatTime();
}
