/*
 * Control screen for a sound and light alarm that uses the base class's layout and shows the alarm
 * picture and the switch button in their on or off look.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.os.Bundle;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.utils.LogUtils;

/**
 *声光报警器
 */
public class SoundLightAlarmSensorActivity extends BaseControlDeviceActivity{
    private static final String TAG = "SoundLightAlarmSensorAc";

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        // The first state is set in initView rather than initData, and only an onoff of exactly 1
        // counts as on. Any other value, including 2, selects the off images and clears isOpen.
        LogUtils.e(TAG, "initData: " + deviceBean.getOnoff());

        if (deviceBean.getOnoff() == 1) {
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
    public void setSwitchSuccess(String result) {
        super.setSwitchSuccess(result);
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: "+result );
    }

    @Override
    public void showDeviceStatus(int onoff) {
        super.showDeviceStatus(onoff);
        // Here any nonzero value counts as on, so a report of 2 shows the on images even though
        // the initial check in initView would have shown off.
        Log.e(TAG, "showDeviceStatus: "+onoff );
        if(onoff != 0){
            ivSwitchStatus.setImageResource(R.mipmap.icon_soundandlightalarmdetails_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }else{
            ivSwitchStatus.setImageResource(R.mipmap.icon_soundandlightalarmdetails);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }

    @Override
    public void showDeviceOnline(int onlineStatus) {
        // Only forwards to the base class; online status adds nothing to this screen's display.
        super.showDeviceOnline(onlineStatus);
    }
}
