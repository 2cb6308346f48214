package com.talvator.smart.presenter.presenter_interface;

/**
 * Presenter contract for monitor alarm messages, looked up by list position.
 */
public interface MonitorRecordPresenterIF {
    /*************** 定义当前页面相关的MVPPresenter接口 ********/

    /**
     * 根据当前的Position获取uid
     * @param position 当前面
     */
    void getMonitorAlarmMsg(int position);
}
