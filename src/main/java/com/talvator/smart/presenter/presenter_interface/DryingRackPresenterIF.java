/*
 * Adds electric drying-rack control to BasePresenterIF: setting an integer status, switching or
 * reading the switch, and fetching all states.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface DryingRackPresenterIF  extends BasePresenterIF{
    /**
     * 设置电动晾衣架状态
     */
    void setElectricClothesAirerStatus(int status);

    /**
     * 修改设备开关状态
     */
    void setDeviceSwitchStatus();

    /**
     * 获取设备的开关状态
     */
    void getDeviceSwitchStatus();

    /**
     * 获取电衣晾衣架所有状态
     */
    void getAllStatus();
}
