/*
 * Adapts the shared sensor detail screen by changing only the device picture. After the base view
 * setup it shows a fixed image, but only while the inherited arming flag is false.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;

import com.talvator.smart.R;

/**
 * Emergency (SOS) button detail screen; it shows the button image while not armed.
 */
public class SOSSensorActivity extends BaseSensorActivity {
    private static final String TAG = "SOSSensorActivity";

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
        // The flag is read once, during view setup. When arming is true, the view keeps whatever
        // the base class put there, and a later change to arming does not swap the picture.
        if (!arming) {
            ivDeviceImage.setImageResource(R.mipmap.icon_addemergencybutton);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

}
