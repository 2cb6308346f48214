/*
 * Declares parameterless void operations that read and set a lamp's colour temperature and
 * brightness, read its state, switch it, and register or unregister a brightness listener.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ColorTemperatureLampPresenterIF {
    /**
     * 获取彩色灯的色温值
     */
    void getColorTemperatureLampValue();

    /**
     * 设置彩色灯的色温值
     */
    void setColorTemperatureLampValue();

    /**
     * 获取彩色灯的当前状态
     */
    void getLightStutas();

    /**
     * 获取当前亮度
     */
    void getLightBrightness();

    /**
     * 设置亮度值
     */
    void setColorTemperatureLampBrightness();

    /**
     * 注册灯亮度监听
     */
    void registerLightListener();

    /**
     * 取消灯亮度监听
     */
    void unRegisterLightListener();

    /**
     * 设置灯的开关
     */
    void setLightSwitch();
}
