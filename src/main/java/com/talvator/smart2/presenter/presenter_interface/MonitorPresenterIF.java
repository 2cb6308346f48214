/*
 * Declares calls for a monitor list and for a monitor's video list, which is selected by device
 * name.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface MonitorPresenterIF {
    void getMonitorList();

    void getMonitorListVideo(String deviceName);
}
