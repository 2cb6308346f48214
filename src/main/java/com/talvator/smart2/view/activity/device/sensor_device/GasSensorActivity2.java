/*
 * Gas sensor detail screen that keeps the base sensor setup, then hides the battery text and icon
 * and, while not armed, sets the gas image.
 */
package com.talvator.smart2.view.activity.device.sensor_device;

import android.os.Bundle;
import android.view.View;

import com.kdlc.lczx.R;

public class GasSensorActivity2 extends BaseSensorActivity2 {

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
        // As on the first model's gas sensor screen, the battery text and icon are hidden.
        tvElectricity.setVisibility(View.GONE);
        ivElectricity.setVisibility(View.GONE);
        // arming is read after super.initView returns; when armed, ivDeviceImage is left as the
        // base class set it.
        if (!arming) {
            ivDeviceImage.setImageResource(R.mipmap.icon_gas_security);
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
