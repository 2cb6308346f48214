/*
 * Shows a five-hole socket's on/off state on the base control page: initData maps the stored
 * device state to isOpen and the on or off images, and later status pushes through
 * showDeviceStatus redraw the same two images. A successful switch command closes the waiting
 * dialog after the base class has handled it.
 */
package com.talvator.smart2.view.activity.device.control_device;

import com.talvator.smart.utils.LogUtils;
import com.kdlc.lczx.R;

/**
 * 描述：五孔插座
 */

public class FiveHoleSocketActivity2 extends BaseControlDeviceActivity2 {

    private static final String TAG = "FiveHoleSocketActivity2";

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TAG, "initData: " + deviceBean.getState());
        // A state of 0 means off; any other value, such as 1, counts as on, matching the split
        // used in showDeviceStatus.
        if (deviceBean.getState() == 0) {
            isOpen = false;
            ivSwitchStatus.setImageResource(R.mipmap.icon_quipmentdetails_fiveholeplug);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            isOpen = true;
            ivSwitchStatus.setImageResource(R.mipmap.icon_quipmentdetails_fiveholeplug_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }

    @Override
    public void setSwitchSuccess(String uuid) {
        super.setSwitchSuccess(uuid);
        dismissAwaitDialog();
    }

    @Override
    public void showDeviceStatus(int deviceStatus) {
        super.showDeviceStatus(deviceStatus);
        if (deviceStatus != 0) {
            ivSwitchStatus.setImageResource(R.mipmap.icon_quipmentdetails_fiveholeplug_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        } else {
            ivSwitchStatus.setImageResource(R.mipmap.icon_quipmentdetails_fiveholeplug);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }
}
