/*
 * Control screen for a mobile smart socket that keeps the base activity's layout and shows the
 * on/off state in two images: the large socket picture and the switch button.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.os.Bundle;

import com.talvator.smart.R;
import com.talvator.smart.utils.LogUtils;

public class MobileSmartSocketActivity extends BaseControlDeviceActivity {
     private static final String TAG = "MobileSmartSocketActivi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initBase() {
        super.initBase();
    }
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }
    @Override
    protected void initData() {
        // Sets the first state from the cached deviceBean after base data setup: 0 means off and
        // any other value means on, and both isOpen and the two images follow that choice.
        super.initData();
        LogUtils.e(TAG, "initData: " + deviceBean.getOnoff());
        if (deviceBean.getOnoff() == 0) {
            isOpen = false;
            ivSwitchStatus.setImageResource(R.mipmap.images_mobileintelligentsocket);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        } else {
            isOpen = true;
            ivSwitchStatus.setImageResource(R.mipmap.images_mobileintelligentsocket_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }
    }
    @Override
    public void setSwitchSuccess(String result) {
        super.setSwitchSuccess(result);
        // Hides the waiting dialog after the base class has processed the switch reply.
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: "+result );
    }
    @Override
    public void showDeviceStatus(int onoff) {
        super.showDeviceStatus(onoff);
        // Later status reports swap both images by the same rule, with nonzero meaning on, and
        // leave isOpen unchanged.
        if(onoff != 0){
            ivSwitchStatus.setImageResource(R.mipmap.images_mobileintelligentsocket_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }else{
            ivSwitchStatus.setImageResource(R.mipmap.images_mobileintelligentsocket);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }
}
