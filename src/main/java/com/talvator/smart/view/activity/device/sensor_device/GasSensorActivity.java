/*
 * A gas sensor detail screen built on the base sensor screen. After the base view setup it hides
 * the electricity text and icon. It shows the gas image only when arming is false.
 */
package com.talvator.smart.view.activity.device.sensor_device;

import android.os.Bundle;
import android.view.View;

import com.talvator.smart.R;

public class GasSensorActivity extends BaseSensorActivity {
    private static final String TAG = "GasSensorActivity";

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
        // Both electricity views are hidden, so this screen shows no battery or power reading.
        tvElectricity.setVisibility(View.GONE);
        ivElectricity.setVisibility(View.GONE);
        // arming comes from the base class. When it is true, the image set by the base is left as
        // is.
        if (!arming) {
            ivDeviceImage.setImageResource(R.mipmap.icon_gas_security);
        }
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
