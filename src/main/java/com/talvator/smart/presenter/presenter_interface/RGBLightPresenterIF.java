/*
 * Declares RGB light operations: setting colour, the auto colour-change range, brightness and
 * switch, reading values, and registering or unregistering a brightness listener, all
 * parameterless and void.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface RGBLightPresenterIF {
    /**
     * 设置彩灯的颜色
     */
    void setRGBLightColorValue();

    /**
     * 设置上下限，设置RGB值
     */
    void setAutoChangeColor();

    /**
     * 设置RGB灯的亮度
     */
    void setRGBLightBrightness();

    /**
     * 设置灯RGB灯灯的开关
     */
    void setLightSwitch();

    /**
     * 获取RGB灯的值
     */
    void getRGBLightValue();

    /**
     * 注册RGB灯亮度监听
     */
    void registerLightListener();

    /**
     * 取消RGB灯亮度监听
     */
    void unRegisterLightListener();
}
