/*
 * Declares the thermostat presenter's operations: a full status query, a listener
 * register/unregister pair, setters for mode, temperature, wind speed, time and lock state, and
 * power on/off, all taking no arguments and returning nothing.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ThermostatPresenterIF {
    void getAllTheStatusOfTheThermostat();

    void registerDevListener();

    void unRegisterDevListener();

    void setThermostatMode();

    void setThermostatTemperature();

    void setThermostatWindSpeed();

    void setThermostatTime();

    void openThermostat();

    void closeThermostat();

    void setLockedState();
}
