/*
 * Shows a device's on or off state as a status image plus a switch-button image, and closes the
 * wait dialog when a switch request succeeds. BaseControlDeviceActivity supplies the rest of the
 * control behaviour.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.annotation.SuppressLint;

import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.R;

@SuppressLint("Registered")
public class WaterValveManipulatorActivity extends BaseControlDeviceActivity {
    /**
     * 23 characters, the longest tag Android's log tag lint check accepts.
     */
    private static final String TAG = "WaterValveManipulatorAc";
    //=================================生命周期===============================
    /**
     * 初始化操作
     */
    @Override
    protected void initData() {
        super.initData();
        // Only an onoff of exactly 0 counts as closed. Any other value, such as 1 or 2, is treated
        // as open and sets isOpen to true.
        if (deviceBean.getOnoff() == 0) {
            isOpen = false;
            ivSwitchStatus.setImageResource(R.mipmap.images_gaswatervalve_shutdown);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            isOpen = true;
            ivSwitchStatus.setImageResource(R.mipmap.images_gaswatervalve_on);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }
    //=======================业务方法区域============================
    /**
     * 请求成功
     */
    @Override
    public void setSwitchSuccess(String state) {
        // Calls super first, then closes the wait dialog so it doesn't stay on screen after the
        // switch reply.
        super.setSwitchSuccess(state);
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: " + state);

    }

    @Override
    public void showDeviceStatus(int states) {
        super.showDeviceStatus(states);

        // Same 0-means-off rule as initData, but only the two images change here. isOpen is not
        // touched in this method.
        if (states == 0) {
            ivSwitchStatus.setImageResource(R.mipmap.images_gaswatervalve_shutdown);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            ivSwitchStatus.setImageResource(R.mipmap.images_gaswatervalve_on);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }

    }
}
