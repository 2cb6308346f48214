package com.talvator.smart2.view.activity.add_device;

import com.talvator.smart.view.activity.add_device.SocketSeriesActivity;

/**
 * Lists the socket device types for the second gateway model; tapping a row opens DeviceStartAddActivity2.
 */
public class SocketSeriesActivity2 extends SocketSeriesActivity {

    /**
     * Only the add screen differs; the list comes from SocketSeriesActivity.
     */
    @Override
    protected Class<?> startAddActivity() {
        return DeviceStartAddActivity2.class;
    }
}
