/*
 * Presenter contract for a colour-temperature lamp: brightness and colour-temperature value,
 * switching, listener registration and loading the device bean.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface ColorTemperatureLampPresenterIF2 {

    void setColorTemperatureLampBrightness();

    void setColorTemperatureLampValue();

    void getColorTemperatureLampValue();

    void setLightSwitch(int colorTemperatureAlarmSwtich);

    void unRegisterLightListener();

    void registerLightListener();

    void getDeviceBean();
}
