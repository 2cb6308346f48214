package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for choosing a temperature and humidity sensor.
 */
public interface SelectTempHumPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /*********************** 根据网关或群组拉取传感器信息 *************/
    /**
     * @软件正常使用情况下：
     * 1、开机或切换账户之后拉取一次网关或群组信息
     * 2、更新按钮，刷新一次设备信息，拉取网关或群组信息
     * <p>
     * 3、拉取群组或者网关信息，存在本地
     */
    void getAllDevice();
}
