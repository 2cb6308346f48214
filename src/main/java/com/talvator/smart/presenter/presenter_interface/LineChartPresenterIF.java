/*
 * Adds a chart history-data fetch to BasePresenterIF's listener pair.
 */
package com.talvator.smart.presenter.presenter_interface;

public interface LineChartPresenterIF extends BasePresenterIF{
    /**
     * 获取图表bean
     */
    void getHistoryData();
}
