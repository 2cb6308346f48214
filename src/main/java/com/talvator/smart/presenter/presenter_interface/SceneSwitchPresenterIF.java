/*
 * Declares scene-switch binding: reading bindings, registering or unregistering a button listener,
 * binding a scene or device, and deleting the binding.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface SceneSwitchPresenterIF {

    /**
     * 获取绑定记录
     */
    void getBingRecord();

    /**
     * 设置按钮的监听
     */
    void registerDevRecord();

    /**
     * 取消按钮的监听
     */
    void unRegisterDevRecord();

    /**
     * 绑定场景
     */
    void setBingScene();

    /**
     * 绑定设备
     */
    void setBingDevice();

    /**
     * 删除绑定的情景开关
     */
    void deleteScenesSwitchBingDevice();
}
