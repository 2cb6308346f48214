/*
 * Adds fetches of the current energy and power values to BasePresenterIF's listener pair.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface ElectricMeterPresenterIF extends BasePresenterIF{
    /**
     * 拉取当前电量
     */
    void getElectricValue();
    /**
     * 获取当前的功率
     */
    void getPowerValue();
}
