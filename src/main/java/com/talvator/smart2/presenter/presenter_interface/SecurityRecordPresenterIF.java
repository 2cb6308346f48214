/*
 * Declares one no-argument call that gets all device records.
 */
package com.talvator.smart2.presenter.presenter_interface;

public interface SecurityRecordPresenterIF {
    void getAllDeviceRecord();
}
