package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for infrared device settings; items are addressed by list position.
 */
public interface InfraredDeviceSettingPresenterIF {

    /**
     * 保存设置学习键和键值名称
     *
     * @param position
     */
    void saveInfraredDevice(int position);

    /**
     * 获取条目的所有数据
     *
     * @param position
     */
    void getAllInfraredDevice(int position);
}
