/*
 * Specializes the base sensor detail screen: each lifecycle hook shown delegates to the
 * superclass, and only initView adds work, replacing the device image with the water icon after
 * base setup while the inherited arming flag is false.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

import android.os.Bundle;

import com.kdlc.lczx.R;

public class WaterSensorActivity2 extends BaseSensorActivity2 {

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
        //未布防时显示水浸设备图标
        if (!arming)
            ivDeviceImage.setImageResource(R.mipmap.icon_waterfor_details);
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
