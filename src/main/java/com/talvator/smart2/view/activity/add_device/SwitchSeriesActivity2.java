package com.talvator.smart2.view.activity.add_device;

import com.talvator.smart.view.activity.add_device.SwitchSeriesActivity;

/**
 * Lists the switch device types for the second gateway model; tapping a row opens DeviceStartAddActivity2.
 */
public class SwitchSeriesActivity2 extends SwitchSeriesActivity {

    /**
     * Only the add screen differs; the list comes from SwitchSeriesActivity.
     */
    @Override
    protected Class<?> startAddActivity() {
        return DeviceStartAddActivity2.class;
    }
}
