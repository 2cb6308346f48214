/*
 * Declares one call that gets monitor alarm messages for an int device id.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface MonitorRecordPresenterIF {
    void getMonitorAlarmMsg(int deviceID);
}
