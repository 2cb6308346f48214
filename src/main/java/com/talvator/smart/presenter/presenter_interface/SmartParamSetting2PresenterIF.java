package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for smart parameter settings.
 */
public interface SmartParamSetting2PresenterIF {

    /**
     * 关联的设备和  启用如和关闭
     *
     * @param position
     * @param keyValue
     */
    void getDeviceList(int position, String keyValue);

}
