/*
 * Declares central air-conditioner list operations: fetching every sub-unit and its states,
 * setting one unit's switch by list position and status code, loading or clearing number records,
 * and saving or reading the cooling, heating, floor-heating and fresh-air names.
 */
package com.talvator.smart.presenter.presenter_interface;

/**
 * The two getCentral...AllStates methods share names and signatures with
 * CentralAirControlPresenterIF, so a class implementing both needs one of each.
 */
public interface CentralAirListPresenterIF {

    /**
     * 拉取所有的子中央空调数据
     */
    void getAllCentralAirList();

    /**
     * 修改中央空调的开关状态
     * @param position
     * @param status
     */
    void setCentralAirConditionerStatus(int position, int status);

    /**
     * 获取中央空调状态
     */
    void getCentralAllStatus();

    /**
     * 如果中间有跳转，先解绑再绑定
     */
    void getCentralFloorHeatingAllStates();

    /**
     * 如果中间有跳转，先解绑再绑定
     */
    void getCentralFreshAirPanelAllStates();

    /**
     * 获取所有数字线的数组
     */
    void getAllCentralNumberRecord();

    /**
     * 去除数字线集合
     */
    void unAllCentralNumberRecord();

    /**
     * 保存制冷、制热、地暖、新风的名称
     */
    void saveCentralAllName();

    /**
     * 获取制冷、制热、地暖、新风的名称
     */
    void getCentralListName();
}
