/*
 * Shows a sound-and-light alarm's on/off state with the shared controls of
 * BaseControlDeviceActivity2. initView sets isOpen and both icons from the stored device state,
 * and showDeviceStatus repaints the icons when later reports arrive.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.talvator.smart.utils.LogUtils;
import com.kdlc.lczx.R;

/**
 * <pre>
 *     描述    ：声光报警器
 * </pre>
 */
public class SoundLightAlarmSensorActivity2 extends BaseControlDeviceActivity2 {
    private static final String TAG = "SoundLightAlarmSensorActivity2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initView() {
        super.initView();
        LogUtils.e(TAG, "initData: " + deviceBean.getState());
        // Only state 1 counts as on here, while showDeviceStatus treats any non-zero value as on.
        if (deviceBean.getState() == 1) {
            isOpen = true;
            ivSwitchStatus.setImageResource(R.mipmap.icon_soundandlightalarmdetails_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        } else {
            isOpen = false;
            ivSwitchStatus.setImageResource(R.mipmap.icon_soundandlightalarmdetails);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }

    @Override
    public void setSwitchSuccess(final String value) {
        super.setSwitchSuccess(value);
        // Closes the wait dialog after the base class has handled the switch result.
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: " + value);

    }

    @SuppressLint("LongLogTag")
    @Override
    public void showDeviceStatus(final int value) {
        super.showDeviceStatus(value);
        Log.e(TAG, "showDeviceStatus: " + value);
        // Repaints the icons only; isOpen is left to the base call.
        if (value == 0) {
            ivSwitchStatus.setImageResource(R.mipmap.icon_soundandlightalarmdetails);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            ivSwitchStatus.setImageResource(R.mipmap.icon_soundandlightalarmdetails_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }

    }

    @Override
    public void showDeviceOnline(int value) {
        super.showDeviceOnline(value);
    }

}
