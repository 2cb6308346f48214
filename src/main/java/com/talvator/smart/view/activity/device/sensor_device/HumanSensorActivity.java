/*
 * A body-infrared sensor detail screen. It keeps the base sensor screen's behaviour and, after the
 * base view setup, always shows the infrared device image whatever the arming state.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;

import com.talvator.smart.R;

public class HumanSensorActivity extends BaseSensorActivity {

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
        // This runs after super.initView(), so the base setup has already taken place when the
        // image is set.
        ivDeviceImage.setImageResource(R.mipmap.icon_detailsofhumaninfraredequipment_bodyinfrared);
        if (!arming) {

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
