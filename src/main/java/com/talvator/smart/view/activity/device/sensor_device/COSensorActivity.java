/*
 * Adapts the shared sensor detail screen with a single change: after the base view setup it sets a
 * fixed picture on the inherited device image view. Every other lifecycle hook only defers to the
 * base class.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;

import com.talvator.smart.R;

/**
 * Carbon monoxide sensor detail screen; it only sets the device image after the base setup.
 */
public class COSensorActivity extends BaseSensorActivity {
    private static final String TAG = "COSensorActivity";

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
        // This runs after super.initView(), so the base setup of this view happens first. The
        // picture goes in as the view's background, not as image content.
        ivDeviceImage.setBackgroundResource(R.mipmap.icon_carbonmonoxidedetails);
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
