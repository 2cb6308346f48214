/*
 * Extends BasePresenterIF with a single no-argument call for history data behind a line chart.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface LineChartPresenterIF extends BasePresenterIF {
    void getHistoryData();
}
