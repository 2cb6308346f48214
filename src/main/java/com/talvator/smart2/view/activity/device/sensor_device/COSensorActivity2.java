package com.talvator.smart2.view.activity.device.sensor_device;

import android.os.Bundle;

import com.kdlc.lczx.R;

/**
 * Carbon monoxide sensor detail screen; it only sets the device image after the base setup.
 */
public class COSensorActivity2 extends BaseSensorActivity2 {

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
        // This sets the background rather than the image source, so an image source set by the
        // base screen stays drawn on top.
        ivDeviceImage.setBackgroundResource(R.mipmap.icon_carbonmonoxidedetails);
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
