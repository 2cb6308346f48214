/*
 * Human infrared sensor detail screen that keeps every base sensor step and only replaces the
 * device image.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

import android.os.Bundle;

import com.kdlc.lczx.R;

public class HumanSensorActivity2 extends BaseSensorActivity2 {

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
        // Set after super.initView so it replaces whatever image the base setup left; unlike the
        // gas and SOS screens, it does not depend on arming.
        ivDeviceImage.setImageResource(R.mipmap.icon_detailsofhumaninfraredequipment_bodyinfrared);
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
