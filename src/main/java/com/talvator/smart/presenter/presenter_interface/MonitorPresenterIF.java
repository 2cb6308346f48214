/*
 * Declares fetching the monitor list and a video list for one device uid.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface MonitorPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 获取监控列表
     */
    void getMonitorList();

    void getMonitorListVideo(String mDeviceUid);
}
