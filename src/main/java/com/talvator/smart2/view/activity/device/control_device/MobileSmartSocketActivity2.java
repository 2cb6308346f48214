/*
 * Shows a mobile smart socket's on/off state on the base control page: initData maps the stored
 * device state to isOpen plus the socket and switch images, and showDeviceStatus redraws the same
 * images for pushed statuses. A successful switch command closes the waiting dialog and logs the
 * uuid.
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.os.Bundle;

import com.talvator.smart.utils.LogUtils;
import com.kdlc.lczx.R;

/**
 * 描述：移动智能插座
 */

public class MobileSmartSocketActivity2 extends BaseControlDeviceActivity2 {

    private static final String TAG = "MobileSmartSocketActivi2";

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
        super.initData();
        LogUtils.e(TAG, "initData: " + deviceBean.getState());
        // State 0 is off and any other value is on; showDeviceStatus uses the same split, so
        // initial and pushed states draw the same images.
        if (deviceBean.getState() == 0) {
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
    public void setSwitchSuccess(String uuid) {
        // The base class handles the result first; the waiting dialog is dismissed after it.
        super.setSwitchSuccess(uuid);
        dismissAwaitDialog();
        LogUtils.e(TAG, "setSwitchSuccess: " + uuid);
    }
    @Override
    public void showDeviceStatus(int deviceStatus) {
        super.showDeviceStatus(deviceStatus);
        if(deviceStatus != 0){
            ivSwitchStatus.setImageResource(R.mipmap.images_mobileintelligentsocket_pre);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch_pre);
        }else{
            ivSwitchStatus.setImageResource(R.mipmap.images_mobileintelligentsocket);
            ibSwitch.setImageResource(R.mipmap.icon_devicedetailsswitch);
        }
    }
}
