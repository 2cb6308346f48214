package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;

import com.talvator.smart.R;

/**
 * A smoke alarm detail screen that keeps the base sensor screen's behaviour and, after the base
 * view setup, sets the device picture.
 */
public class SmokeSensorActivity extends BaseSensorActivity {
    private static final String TAG = "SmokeSensorActivity";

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
        // The picture is applied as the view's background, not as its image content.
        ivDeviceImage.setBackgroundResource(R.mipmap.icon_smokealarmdetails);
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
