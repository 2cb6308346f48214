/*
 * Drying-rack presenter contract that adds status queries, switching and an actionType command to
 * the listener pair.
 */
package com.talvator.smart2.presenter.presenter_interface;

/**
 * 智能晾衣圈接口
 */
public interface DryingRackPresenterIF extends BasePresenterIF{

    void getAllStatus();

    void getDeviceSwitchStatus();

    void setDeviceSwitchStatus();

    void setElectricClothesAirerStatus(int actionType);
}
