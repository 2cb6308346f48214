package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for the central air conditioner, covering the whole unit and its child units,
 * which are addressed by position.
 */
public interface CentralAirControlPresenterIF {

    /**
     * 修改防冻开关模式
     * @param position
     */
    void setAntifreezeStatus(int position);

    /**
     * 设置中央空调的模式
     */
    void setAirMode();

    /**
     * 设置中央空调的风速
     */
    void setAirSpeed();

    /**
     * 设置中央空调的温度
     * @param b true表示整体中央空调的温度发生变化，
     *          false表示子中央空调的温度发生变化
     */
    void setAirTemperature(boolean b);

    /**
     * 获取所有子设备的名称
     */
    void getAllAirChildName();


    /**
     * 给中央空调的子设备进行改名
     */
    void centralReName();

    /**
     * 给中央空调的子设备进行记层
     */
    void centralRecord(int i);

    /**
     * 获取单个记层设备的标识
     *
     * @param position
     */
    void getSingleChildDeviceRecord(int position);

    /**
     * 改变中央空调的状态
     */
    void changeCentralAirStatus();

    /**
     * 增加监听
     */
    void getCentralFreshAirPanelAllStates();

    /**
     * 如果中间有跳转，先解绑再绑定
     */
    void getCentralFloorHeatingAllStates();
}
