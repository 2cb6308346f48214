/*
 * Declares RGB light calls for switch status, color, brightness, auto color change and reading
 * values. registerLightListener and unRegisterLightListener form a pair bracketing listener use.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface RGBLightPresenterIF2 {

    void registerLightListener();

    void setLightSwitch(int status);

    void setRGBLightColorValue();

    void setRGBLightBrightness();

    void setAutoChangeColor();

    void getRGBLightValue();

    void unRegisterLightListener();
}
