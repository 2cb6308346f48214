/*
 * Door-sensor screen that keeps every behaviour of BaseSensorActivity; its only change is the
 * device image.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;

import com.talvator.smart.R;

/**
 * 门磁传感界面
 */
public class DoorSensorActivity extends BaseSensorActivity {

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
        // The door icon is set only while arming is false; otherwise the image from the layout
        // stays.
        if (!arming) {
            // 撤防时门的状态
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
