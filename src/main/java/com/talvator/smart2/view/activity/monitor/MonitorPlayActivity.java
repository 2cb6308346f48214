/*
 * Player screen for one camera: initBase reads the bean from the "com.talvator.minotor_attribute"
 * extra, initView uses the camera's name as the title, and the right button opens the settings
 * screen with the same bean.
 */
package com.talvator.smart2.view.activity.monitor;

import android.content.Intent;
import android.os.Bundle;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.kdlc.lczx.R;

/**
 * Player screen for one camera, whose bean arrives under the "com.talvator.minotor_attribute" extra.
 */
public  class MonitorPlayActivity extends BaseToolBarActivity {

    MonitorNewDeviceBean.DeviceListBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_play;
    }

    @Override
    protected void initBase() {
        // initView reads the name from this bean without a null check, so the extra must be
        // present when the activity starts.
        bean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("com.talvator.minotor_attribute");
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(bean.getName());
        setTopRightButton(getResources().getString(R.string.setting), ()->{
            // The settings screen is started with the camera bean.
            startActivity(new Intent(this,MonitorSettingActivity.class).putExtra("cemera", bean));
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
