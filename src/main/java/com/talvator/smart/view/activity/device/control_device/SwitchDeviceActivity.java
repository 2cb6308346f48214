/*
 * Control screen for a wall switch with its own layout, showing the room-switch picture and the
 * switch button in their on or off look.
 */
package com.talvator.smart.view.activity.device.control_device;

import com.talvator.smart.R;
import com.talvator.smart.utils.LogUtils;

public class SwitchDeviceActivity extends BaseControlDeviceActivity {
    private static final String TAG = "SwitchDeviceActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_device;
    }
    @Override
    protected void initData() {
        // The first state comes from the cached deviceBean after base data setup. A value of 0
        // sets isOpen to false and shows the off images; any other value sets it to true and shows
        // the on images.
        super.initData();
        LogUtils.e(TAG, "initData: " + deviceBean.getOnoff());
        if(deviceBean.getOnoff() == 0){
            isOpen = false;
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }else{
            isOpen = true;
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }
    @Override
    public void setSwitchSuccess(String result) {
        super.setSwitchSuccess(result);
        // Closes the waiting dialog once the base class has handled the switch result.
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: "+result );
    }
    @Override
    public void showDeviceStatus(int onoff) {
        super.showDeviceStatus(onoff);
        // Updates both images on each status report, with nonzero meaning on; isOpen keeps its
        // previous value.
        if(onoff != 0){
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }else{
            ivSwitchStatus.setImageResource(R.mipmap.icon_roomswitch);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }
}
