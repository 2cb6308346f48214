/*
 * Base screen for one device. initBase reads the DeviceBean passed under the intent extra
 * "com.talvator.device_bean". initView then sets the toolbar title, a back button and a settings
 * button that opens DeviceSettingActivity with the same bean. If that screen returns with result
 * code 1, this screen closes too. Subclasses supply the layout and add device-specific behaviour
 * on top of these hooks.
 */
package com.talvator.smart.view.activity.device.all_device_base;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.device.DeviceSettingActivity;

/**
 * des:所有设备的父activity
 */
@SuppressLint("Registered")
public class BaseAllDeviceActivity extends BaseToolBarActivity {
    /**
     * Filled in initBase from the intent extra, and stays null when the extra is missing, so every
     * later use depends on the caller passing the bean.
     */
    public DeviceBean deviceBean;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initBase() {
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
    }

    @Override
    protected void initView() {
        // Any exception, including a missing bean or a null name, is logged and swallowed, so the
        // screen still opens, possibly without title or buttons.
        try {
            if (deviceBean.getName().isEmpty()) {
                // An empty name falls back to a default name looked up from the device id, zone
                // type, snid and uuid.
                setTopTitle(FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid()).getDefaultName());
            } else {
                setTopTitle(deviceBean.getName());
            }
            setTopLeftButton(R.mipmap.icon_return, () -> {
                finish();
            });
            setTopLeftButton(R.mipmap.icon_return, () -> {
                finish();
            });
            setTopRightButton(getResources().getString(R.string.setting), () -> {
                //跳转到设备设置页面
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("com.talvator.device_bean", deviceBean);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("BaseToolBarActivity", "initView: " + e.getMessage());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1 before this screen finishes; any other result from the settings
        // screen leaves it open.
        if (requestCode == 1 && resultCode == 1)
            finish();
    }

    @Override
    protected void initData() {


    }
}
