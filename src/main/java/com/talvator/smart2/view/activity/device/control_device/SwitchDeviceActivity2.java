/*
 * Displays and toggles a plain switch on top of BaseControlDeviceActivity2, with its own
 * isOpenTest flag deciding which icons are shown. initData seeds the flag from the stored state,
 * each successful switch command flips it, and each status report resyncs it from isOpen.
 */
package com.talvator.smart2.view.activity.device.control_device;

import com.talvator.smart.utils.LogUtils;
import com.kdlc.lczx.R;

/**
 * <pre>
 *     描述    ：普通开关
 * </pre>
 */
public class SwitchDeviceActivity2 extends BaseControlDeviceActivity2 {

    private static final String TAG = "SwitchDeviceActivity2";


    /**
     * Local on/off flag that decides which icons a switch success shows.
     */
    boolean isOpenTest;

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TAG, "initData: " + deviceBean.getState());
        // State 0 is off; any other value is on.
        if (deviceBean.getState() == 0) {
            isOpen = false;
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
            isOpenTest = false;
        } else {
            isOpen = true;
            isOpenTest = true;
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }

    }

    @Override
    public void setSwitchSuccess(final String value) {
        super.setSwitchSuccess(value);
        dismissAwaitDialog();

        // Treats each success as a toggle; the next showDeviceStatus report corrects any drift
        // from the device's real state.
        isOpenTest = !isOpenTest;
        if (isOpenTest) {
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        } else {
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }

    @Override
    public void showDeviceStatus(final int value) {
        super.showDeviceStatus(value);
        // Copies isOpen as it stands after the base call.
        isOpenTest = isOpen;

        if (value == 0) {
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_device;
    }
}
