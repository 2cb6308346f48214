/*
 * Door-sensor detail screen built on BaseSensorActivity2. After the base initView it sets the
 * door-sensor image when arming is false, and every other hook just defers to the base class.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

import android.os.Bundle;

import com.kdlc.lczx.R;

/**
 * Function:门磁设备详情
 */
public class DoorSensorActivity2 extends BaseSensorActivity2 {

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
        if (!arming) {
            ivDeviceImage.setImageResource(R.mipmap.icon_magneticdoor);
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
