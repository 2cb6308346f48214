/*
 * Shows a five-hole socket on the shared device-control screen, switching the plug and switch
 * icons between their plain and _pre versions by the on/off value. initData sets the starting
 * icons and isOpen from deviceBean, and showDeviceStatus redraws the icons on later status
 * reports.
 */
package com.talvator.smart.view.activity.device.control_device;

import com.talvator.smart.R;
import com.talvator.smart.utils.LogUtils;

/**

 * 五孔插座

 */

public class FiveHoleSocketActivity extends BaseControlDeviceActivity {
    private static final String TAG = "FiveHoleSocketActivity";

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TAG, "initData: " + deviceBean.getOnoff() );
        // An onoff of 0 means off; any other value is treated as on and sets isOpen to true.
        if (deviceBean.getOnoff() == 0) {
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
    public void setSwitchSuccess(String status) {
        super.setSwitchSuccess(status);
        // Closes the wait dialog after the base class has handled the successful switch.
        dismissAwaitDialog();
    }

    @Override
    public void showDeviceStatus(int onoff) {
        super.showDeviceStatus(onoff);
        // Uses the same 0-is-off icon mapping as initData but does not assign isOpen itself.
        if (onoff == 0) {
            ivSwitchStatus.setImageResource(R.mipmap.icon_quipmentdetails_fiveholeplug);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            ivSwitchStatus.setImageResource(R.mipmap.icon_quipmentdetails_fiveholeplug_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }

}
