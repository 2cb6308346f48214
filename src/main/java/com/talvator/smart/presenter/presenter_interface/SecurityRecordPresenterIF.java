/*
 * Declares one parameterless void request for all device records.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface SecurityRecordPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 拉取所有群组
     *     要求：
     *      1、程序启动拉取一次
     *      2、本地存一份，更新按钮更新
     */
    void getAllDeviceRecord();
}
