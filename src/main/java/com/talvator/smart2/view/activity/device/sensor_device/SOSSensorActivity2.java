/*
 * Each lifecycle hook defers to BaseSensorActivity2; only initView adds a step of its own.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

import android.os.Bundle;

import com.kdlc.lczx.R;

/**
 * Emergency (SOS) button detail screen; it shows the button image while not armed.
 */
public class SOSSensorActivity2 extends BaseSensorActivity2 {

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
        // arming is read after super.initView returns; when armed, ivDeviceImage keeps what the
        // base setup gave it.
        if (!arming) {
            ivDeviceImage.setImageResource(R.mipmap.icon_addemergencybutton);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
