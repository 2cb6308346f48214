/*
 * Water sensor screen built on BaseSensorActivity; each lifecycle hook only calls up to the base,
 * and initView changes the device image only when arming is false.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;

import com.talvator.smart.R;

/**
 *
 * 文件描述: 水浸传感器界面
 */
public class WaterSensorActivity extends BaseSensorActivity {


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

        // When arming is true this line does nothing, and ivDeviceImage keeps whatever image it
        // already shows.
        if(!arming)ivDeviceImage.setImageResource(R.mipmap.icon_waterfor_details);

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
